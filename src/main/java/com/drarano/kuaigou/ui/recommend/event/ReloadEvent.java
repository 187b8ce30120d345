package com.drarano.kuaigou.ui.recommend.event;

/**
 * Has no data at all. Only its class tells it apart from others.
 */
public class ReloadEvent {

}
