package com.evtatec.internal.configurationmanager;

import com.evtatec.configurationmanager.ConfigurationManager;
import com.evtatec.internal.engine.EngineObjectFactory;

public final class ServiceInitializer
{

	/**
	 * The body is empty; calling it still forces class initialization, which runs the static block
	 * that registers the configuration manager type with EngineObjectFactory.
	 */
	public static final void initialize()
	{
	}

	static 
	{
		EngineObjectFactory.register(VO_CONFIGURATIONMANAGER_T.VO_ConfigurationManager.getValue(), ConfigurationManager.class);
	}
}
