package com.drarano.kuaigou.ui.recommend.event;

/**
 * Field-less event type. Any meaning comes solely from the class.
 */
public class LoadMoreEvent {

}
