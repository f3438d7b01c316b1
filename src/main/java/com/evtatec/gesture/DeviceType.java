/*
 * Declares the fixed set of device kinds, each a distinct instance of a type-safe enum subclass
 * created once when the class is initialized.
 */
package com.evtatec.gesture;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class DeviceType extends TypeSafeEnum {
    private static final long serialVersionUID = 1L;
	public static final DeviceType UNKNOWN = new DeviceType();
	public static final DeviceType MOUSE = new DeviceType();
	public static final DeviceType TOUCH_SCREEN = new DeviceType();
	public static final DeviceType GRAPHICS_TABLET = new DeviceType();
	public static final DeviceType DIGITAL_PEN = new DeviceType();
}
