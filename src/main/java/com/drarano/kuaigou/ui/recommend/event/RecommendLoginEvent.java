package com.drarano.kuaigou.ui.recommend.event;

/**
 * Posted after a successful phone login when the login was opened with a jump type. Carries no
 * fields.
 */
public class RecommendLoginEvent {

}
