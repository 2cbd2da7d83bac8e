/*
 * Empty abstract Serializable base with a fixed serialVersionUID for subclasses.
 */
package com.garratra.auction.base;

import java.io.Serializable;

public abstract class BaseData implements Serializable {
	private static final long serialVersionUID = 1L;
}
