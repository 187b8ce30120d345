package com.drarano.kuaigou.ui.recommend.event;

/**
 * Carries no fields. Subscribers can tell it apart only by its type.
 */
public class RecommendEvent {

}
