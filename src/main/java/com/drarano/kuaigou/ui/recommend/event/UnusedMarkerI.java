package com.drarano.kuaigou.ui.recommend.event;

/**
 * Marker class with no fields. Only its type carries meaning.
 */
public class UnusedMarkerI {

}
