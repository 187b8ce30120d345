package com.drarano.kuaigou.ui.recommend.event;

/**
 * Asks the recommend feed to open the goods popup of the current video. Carries no fields.
 */
public class ShowPopWindowEvent {

}
