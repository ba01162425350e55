/*
 * Every step the command queue can hold; processNextCommand needs a branch for each, or it throws.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

enum GameStep
{
    frameGiveMeCard,
    frameGiveComCard,
    checkComWin,
    checkUserWin,
    showResultText,
    restartGame,
    frameWait,
    frameMoveOddsChips,
    showCommand,
    hideCommand,
    sumResultMoney,
    frameMoveAllChips,
    clearResult,
    reflashWinBetMoney,
    showAnimate,
}
