package com.drarano.kuaigou.ui.recommend.event;

/**
 * Has no state, so every instance is interchangeable with every other.
 */
public class LoginSuccessEvent {

}
