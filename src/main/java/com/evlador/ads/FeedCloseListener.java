package com.evlador.ads;

/** The compact close style's listener: it closes the card as CardCloseListener does. */
public class FeedCloseListener extends CardCloseListener {
}
