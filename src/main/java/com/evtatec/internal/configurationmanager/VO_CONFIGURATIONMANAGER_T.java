/*
 * Holds the one type id of the configuration manager, used both to create its native object and to
 * register its wrapper class.
 */
package com.evtatec.internal.configurationmanager;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_CONFIGURATIONMANAGER_T extends TypeSafeEnum
{

	public static final VO_CONFIGURATIONMANAGER_T VO_ConfigurationManager;
	private static final long serialVersionUID = 1L;

	private VO_CONFIGURATIONMANAGER_T(int value)
	{
		super(value);
	}

	static 
	{
		VO_ConfigurationManager = new VO_CONFIGURATIONMANAGER_T(3400);
	}
}
