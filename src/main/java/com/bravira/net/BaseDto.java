/*
 * Empty Serializable request body; subclasses add fields, and calls without parameters pass it
 * bare.
 */
package com.bravira.net;

import java.io.Serializable;

public class BaseDto implements Serializable {
}
