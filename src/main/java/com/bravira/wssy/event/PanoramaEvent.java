/*
 * Extends raw BaseEvent, so its response field is an untyped DataResponse.
 */
package com.bravira.wssy.event;

public class PanoramaEvent extends BaseEvent {
}
