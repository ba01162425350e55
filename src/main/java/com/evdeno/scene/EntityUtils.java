/*
 * Static helpers for AndEngine shapes and loose values: converting objects to numbers, text and
 * dates with fallback defaults, tinting an entity from a numbered palette, and scaling, centering
 * or showing shapes against the ScreenConfig screen size. The conversions do not throw; they log
 * through Errors.print and return the caller's default or the epoch. setEntityColor maps the
 * caller's number through ColorTable.cases and packs the channels with rgb. Instances also carry
 * public purchase fields, set by the six-argument constructor, which none of the static methods
 * read.
 */
package com.evdeno.scene;

import android.graphics.Color;

import com.evdeno.Billing.PurchaseState;
import com.evdeno.core.ScreenConfig;
import com.evdeno.util.Errors;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.Shape;

/** Entity 工具包 */
public class EntityUtils {

	/** 将对象转换为数值的格式 */
	public static double toDouble(Object mixed, double defaultValue) {
		// The result starts at the default, so null input, blank text and any parse failure all
		// end with it.
		double dblReturn = defaultValue;
		if (mixed != null) {
			try {
				// Any object is accepted and its toString form is parsed, so a Double, an Integer
				// or text such as " 3.5 " (trimmed to 3.5) all convert.
				String sInput = mixed.toString();
				if (sInput != "") {
					dblReturn = Double.parseDouble(sInput.trim());
				}
			} catch (Exception ex) {
				// A NumberFormatException, for example from "abc" or whitespace-only text, is
				// logged and swallowed, and the default is kept.
				Errors.print(ex);
			}
		}

		return dblReturn;
	}

	/** 设置 Entity 为指定颜色 */
	public static void setEntityColor(Entity entity, int color) {
		// rgb stays 0 when the mapped value matches no case, so such an entity is painted black.
		// The caller's number is 1-based because it indexes ColorTable.cases at color - 1, so 0 or
		// a negative number throws ArrayIndexOutOfBoundsException.
		int rgb = 0;
		// 颜色编号先经过对照表映射
		switch (ColorTable.cases[color - 1]) {
		// The switch is on the value read from ColorTable.cases, not on the caller's number, and
		// each case packs one fixed triple of 0-255 channels.
		case 1:
			rgb = rgb(240, 248, 255);
			break;

		case 2:
			rgb = rgb(250, 235, 215);
			break;

		case 3:
			rgb = rgb(0, 255, 255);
			break;

		case 4:
			rgb = rgb(127, 255, 212);
			break;

		case 5:
			rgb = rgb(240, 255, 255);
			break;

		case 6:
			rgb = rgb(245, 245, 220);
			break;

		case 7:
			rgb = rgb(255, 228, 196);
			break;

		case 8:
			rgb = rgb(0, 0, 0);
			break;

		case 9:
			rgb = rgb(255, 255, 205);
			break;

		case 10:
			rgb = rgb(0, 0, 255);
			break;

		case 11:
			rgb = rgb(138, 43, 226);
			break;

		case 12:
			rgb = rgb(165, 42, 42);
			break;

		case 13:
			rgb = rgb(222, 184, 135);
			break;

		case 14:
			rgb = rgb(95, 158, 160);
			break;

		case 15:
			rgb = rgb(127, 255, 0);
			break;

		case 16:
			rgb = rgb(210, 105, 30);
			break;

		case 17:
			rgb = rgb(255, 127, 80);
			break;

		case 18:
			rgb = rgb(100, 149, 237);
			break;

		case 19:
			rgb = rgb(255, 248, 220);
			break;

		case 20:
			rgb = rgb(220, 20, 60);
			break;

		case 21:
			rgb = rgb(0, 255, 255);
			break;

		case 22:
			rgb = rgb(0, 0, 139);
			break;

		case 23:
			rgb = rgb(0, 139, 139);
			break;

		case 24:
			rgb = rgb(184, 134, 11);
			break;

		case 25:
			rgb = rgb(169, 169, 169);
			break;

		case 26:
			rgb = rgb(0, 100, 0);
			break;

		case 27:
			rgb = rgb(189, 183, 107);
			break;

		case 28:
			rgb = rgb(139, 0, 139);
			break;

		case 29:
			rgb = rgb(85, 107, 47);
			break;

		case 30:
			rgb = rgb(255, 140, 0);
			break;

		case 31:
			rgb = rgb(153, 50, 204);
			break;

		case 32:
			rgb = rgb(139, 0, 0);
			break;

		case 33:
			rgb = rgb(233, 150, 122);
			break;

		case 34:
			rgb = rgb(143, 188, 143);
			break;

		case 35:
			rgb = rgb(72, 61, 139);
			break;

		case 36:
			rgb = rgb(40, 79, 79);
			break;

		case 37:
			rgb = rgb(0, 206, 209);
			break;

		case 38:
			rgb = rgb(148, 0, 211);
			break;

		case 39:
			rgb = rgb(255, 20, 147);
			break;

		case 40:
			rgb = rgb(0, 191, 255);
			break;

		case 41:
			rgb = rgb(105, 105, 105);
			break;

		case 42:
			rgb = rgb(30, 144, 255);
			break;

		case 43:
			rgb = rgb(178, 34, 34);
			break;

		case 44:
			rgb = rgb(255, 250, 240);
			break;

		case 45:
			rgb = rgb(34, 139, 34);
			break;

		case 46:
			rgb = rgb(255, 0, 255);
			break;

		case 47:
			rgb = rgb(220, 220, 220);
			break;

		case 48:
			rgb = rgb(248, 248, 255);
			break;

		case 49:
			rgb = rgb(255, 215, 0);
			break;

		case 50:
			rgb = rgb(218, 165, 32);
			break;

		case 51:
			rgb = rgb(128, 128, 128);
			break;

		case 52:
			rgb = rgb(0, 128, 0);
			break;

		case 53:
			rgb = rgb(173, 255, 47);
			break;

		case 54:
			rgb = rgb(240, 255, 240);
			break;

		case 55:
			rgb = rgb(255, 105, 180);
			break;

		case 56:
			rgb = rgb(205, 92, 92);
			break;

		case 57:
			rgb = rgb(75, 0, 130);
			break;

		case 58:
			rgb = rgb(255, 240, 240);
			break;

		case 59:
			rgb = rgb(240, 230, 140);
			break;

		case 60:
			rgb = rgb(230, 230, 250);
			break;

		case 61:
			rgb = rgb(255, 240, 245);
			break;

		case 62:
			rgb = rgb(124, 252, 0);
			break;

		case 63:
			rgb = rgb(255, 250, 205);
			break;

		case 64:
			rgb = rgb(173, 216, 230);
			break;

		case 65:
			rgb = rgb(240, 128, 128);
			break;

		case 66:
			rgb = rgb(224, 255, 255);
			break;

		case 67:
			rgb = rgb(250, 250, 210);
			break;

		case 68:
			rgb = rgb(144, 238, 144);
			break;

		case 69:
			rgb = rgb(211, 211, 211);
			break;

		case 70:
			rgb = rgb(255, 182, 193);
			break;

		case 71:
			rgb = rgb(255, 160, 122);
			break;

		case 72:
			rgb = rgb(32, 178, 170);
			break;

		case 73:
			rgb = rgb(135, 206, 250);
			break;

		case 74:
			rgb = rgb(119, 136, 153);
			break;

		case 75:
			rgb = rgb(176, 196, 222);
			break;

		case 76:
			rgb = rgb(255, 255, 224);
			break;

		case 77:
			rgb = rgb(0, 255, 0);
			break;

		case 78:
			rgb = rgb(50, 205, 50);
			break;

		case 79:
			rgb = rgb(250, 240, 230);
			break;

		case 80:
			rgb = rgb(255, 0, 255);
			break;

		case 81:
			rgb = rgb(128, 0, 0);
			break;

		case 82:
			rgb = rgb(102, 205, 170);
			break;

		case 83:
			rgb = rgb(0, 0, 205);
			break;

		case 84:
			rgb = rgb(186, 85, 211);
			break;

		case 85:
			rgb = rgb(147, 112, 219);
			break;

		case 86:
			rgb = rgb(60, 179, 113);
			break;

		case 87:
			rgb = rgb(123, 104, 238);
			break;

		case 88:
			rgb = rgb(0, 250, 154);
			break;

		case 89:
			rgb = rgb(72, 209, 204);
			break;

		case 90:
			rgb = rgb(199, 21, 112);
			break;

		case 91:
			rgb = rgb(25, 25, 112);
			break;

		case 92:
			rgb = rgb(245, 255, 250);
			break;

		case 93:
			rgb = rgb(255, 228, 225);
			break;

		case 94:
			rgb = rgb(255, 228, 181);
			break;

		case 95:
			rgb = rgb(255, 222, 173);
			break;

		case 96:
			rgb = rgb(0, 0, 128);
			break;

		case 97:
			rgb = rgb(253, 245, 230);
			break;

		case 98:
			rgb = rgb(128, 128, 0);
			break;

		case 99:
			rgb = rgb(107, 142, 45);
			break;

		case 100:
			rgb = rgb(255, 165, 0);
			break;

		case 101:
			rgb = rgb(255, 69, 0);
			break;

		case 102:
			rgb = rgb(218, 112, 214);
			break;

		case 103:
			rgb = rgb(238, 232, 170);
			break;

		case 104:
			rgb = rgb(152, 251, 152);
			break;

		case 105:
			rgb = rgb(175, 238, 238);
			break;

		case 106:
			rgb = rgb(219, 112, 147);
			break;

		case 107:
			rgb = rgb(255, 239, 213);
			break;

		case 108:
			rgb = rgb(255, 218, 155);
			break;

		case 109:
			rgb = rgb(205, 133, 63);
			break;

		case 110:
			rgb = rgb(255, 192, 203);
			break;

		case 111:
			rgb = rgb(221, 160, 221);
			break;

		case 112:
			rgb = rgb(176, 224, 230);
			break;

		case 113:
			rgb = rgb(128, 0, 128);
			break;

		case 114:
			rgb = rgb(255, 0, 0);
			break;

		case 115:
			rgb = rgb(188, 143, 143);
			break;

		case 116:
			rgb = rgb(65, 105, 225);
			break;

		case 117:
			rgb = rgb(139, 69, 19);
			break;

		case 118:
			rgb = rgb(250, 128, 114);
			break;

		case 119:
			rgb = rgb(244, 164, 96);
			break;

		case 120:
			rgb = rgb(46, 139, 87);
			break;

		case 121:
			rgb = rgb(255, 245, 238);
			break;

		case 122:
			rgb = rgb(160, 82, 45);
			break;

		case 123:
			rgb = rgb(192, 192, 192);
			break;

		case 124:
			rgb = rgb(135, 206, 235);
			break;

		case 125:
			rgb = rgb(106, 90, 205);
			break;

		case 126:
			rgb = rgb(112, 128, 144);
			break;

		case 127:
			rgb = rgb(255, 250, 250);
			break;

		case 128:
			rgb = rgb(0, 255, 127);
			break;

		case 129:
			rgb = rgb(70, 130, 180);
			break;

		case 130:
			rgb = rgb(210, 180, 140);
			break;

		case 131:
			rgb = rgb(0, 128, 128);
			break;

		case 132:
			rgb = rgb(216, 191, 216);
			break;

		case 133:
			rgb = rgb(253, 99, 71);
			break;

		case 134:
			rgb = rgb(64, 224, 208);
			break;

		case 135:
			rgb = rgb(238, 130, 238);
			break;

		case 136:
			rgb = rgb(245, 222, 179);
			break;

		case 137:
			rgb = rgb(255, 255, 255);
			break;

		case 138:
			rgb = rgb(245, 245, 245);
			break;

		case 139:
			rgb = rgb(255, 255, 0);
			break;

		case 140:
			rgb = rgb(154, 205, 50);
			break;
		}

		// Color.red, green and blue read bits 16-23, 8-15 and 0-7 of the packed int. The float
		// cast before dividing by 255 gives the 0-1 range setColor takes; integer division would
		// give only 0 or 1. For example, 165 becomes about 0.647.
		float red = (float) Color.red(rgb) / 255;
		float green = (float) Color.green(rgb) / 255;
		float blue = (float) Color.blue(rgb) / 255;

		entity.setColor(red, green, blue);
	}

	/* ------------------------------------------------------------------------ */

	/** 将 rgb 数值变换为 rgb 的值 */
	private static int rgb(int r, int g, int b) {
		// The channels are packed as r << 16 | g << 8 | b, with the alpha bits left at zero. For
		// example, (1, 2, 3) goes 1, 256, 258, 66048, 66051, which is 0x010203. Each channel must
		// be 0-255, because nothing masks them and a larger value carries into the next channel.
		int i = 0;
		i += r;
		i <<= 8;
		i += g;
		i <<= 8;
		i += b;

		return i;
	}

	/** 将对象转换为文本的格式 */
	public static String toText(Object mixed, String defaultValue) {
		// Null returns the default; otherwise String.valueOf's text is returned, and an exception
		// thrown from the object's toString is logged with the default kept.
		String sReturn = defaultValue;
		try {
			if (mixed != null) {
				sReturn = String.valueOf(mixed);
			}
		} catch (Exception ex) {
			Errors.print(ex);
		}

		return sReturn;
	}

	/* ------------------------------------------------------------------------ */

	/** 解析时间的格式 */
	public static Date parseDate(String source) {
		// The method picks a SimpleDateFormat pattern by matching the trimmed text against the
		// shapes below, then parses in the default time zone. Null, empty or unparseable input
		// returns new Date(0), the epoch, rather than null, so a failure looks the same as a real
		// epoch value. Time-only input yields a Date on the epoch day.
		Date dReturn;
		String sNotNull, sFormat;

		try {
			if (source != null && source != "") {
				sNotNull = source.trim();

				// 时间包括毫秒例如：2008-12-12 00:00:00.000
				// 注意默认的格式 yyyy-MM-dd HH:mm:ss.SSS 其中 "HH" 是24小时计时，区分大小写！
				if (sNotNull.matches("[0-9]{1,}-[0-9]{1,2}-[0-9]{1,2} [0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2}.[0-9]{3}"))
					sFormat = "yyyy-MM-dd HH:mm:ss.SSS";

				// 时间格式例如：2008-12-12 00:00:00
				else if (sNotNull.matches("[0-9]{1,}-[0-9]{1,2}-[0-9]{1,2} [0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2}"))
					sFormat = "yyyy-MM-dd HH:mm:ss";

				// 日期格式例如：2008-12-12
				else if (sNotNull.matches("[0-9]{1,}-[0-9]{1,2}-[0-9]{1,2}"))
					sFormat = "yyyy-MM-dd";

				// 时间包括毫秒例如：00:00:00.000
				else if (sNotNull.matches("[0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2}.[0-9]{3}"))
					sFormat = "HH:mm:ss.SSS";

				// 时间格式例如：00:00:00
				else if (sNotNull.matches("[0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2}"))
					sFormat = "HH:mm:ss";

				// 默认格式
				else
					sFormat = "yyyy-MM-dd HH:mm:ss.SSS";

				// Text that matches none of the shapes is still tried against the millisecond
				// pattern; this normally throws ParseException, which ends in the catch below.
				dReturn = new SimpleDateFormat(sFormat).parse(sNotNull);
			} else
				dReturn = new Date(0);
		} catch (Exception ex) {
			Errors.print(ex);
			dReturn = new Date(0);
		}

		return dReturn;
	}

	/* ------------------------------------------------------------------------ */

	/** 将图像调整到铺满屏幕 */
	public static void fitToScreen(Shape entity) {
		// The shape is moved to the origin and scaled about its top-left corner, so it grows right
		// and down to cover the screen.
		entity.setPosition(0, 0);
		entity.setScaleCenter(0, 0);
		// X and Y scale separately, so the aspect ratio is not kept. For example, a 240x400 image
		// on a 480x640 screen gets scale 2 by 1.6.
		entity.setScale(ScreenConfig.screenWidth / entity.getWidth(),
				ScreenConfig.screenHeight / entity.getHeight());
	}

	/** 设置 shape 是否显示，同时决定 shape 是否响应按键事件 */
	public static void setShapeVisible(Shape shape, boolean visible) {
		// shape 是否显示
		shape.setVisible(visible);

		// shape 是否响应按键
		shape.setIsIgnoreTouchArea(!visible);
	}

	public static String stripExtension(String str) {
		// Only the last dot counts: "a.b.png" gives "a.b", a name with no dot comes back
		// unchanged, and ".cfg" gives an empty string. A null argument throws
		// NullPointerException.
		int pos = str.lastIndexOf(".");
		if (pos != -1) {
			return str.substring(0, pos);
		}
		return str;
	}

	public static void centerHorizontally(Shape shape) {
		// The current y is kept and the scaled width is used, so a shape scaled before the call is
		// centered by its drawn size. For example, a screen width of 480 and a scaled width of 100
		// give x = 190.
		final float y = shape.getY();
		final float x = ScreenConfig.screenWidth / 2.0F - shape.getWidthScaled()
				/ 2.0F;
		shape.setPosition(x, y);
	}

	/**
	 * These public fields form a purchase record. The no-argument constructor leaves them null and
	 * zero, and the other constructor copies each argument in as given.
	 */
	public PurchaseState purchase;
	public String productId;
	public String orderId;
	public String purchaseToken;
	public long purchaseTime;
	public String signature;

	public EntityUtils() {

	}

	public EntityUtils(PurchaseState purchase, String productId,
			String orderId, String purchaseToken, long purchaseTime,
			String signature) {
		this.purchase = purchase;
		this.productId = productId;
		this.orderId = orderId;
		this.purchaseToken = purchaseToken;
		this.purchaseTime = purchaseTime;
		this.signature = signature;
	}
}
