package com.evtatec.internal.engine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of the constant classes that stand for native enum values. Each class keeps its constants
 * in the order they were constructed.
 */
public abstract class TypeSafeEnum implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final HashMap constants = new HashMap();

	/**
	 * Takes the value of the previous constant of the same class plus one, or 0 for the first.
	 */
	protected TypeSafeEnum() {
		final ArrayList list = list(getClass());
		value = list.isEmpty() ? 0 : ((TypeSafeEnum) list.get(list.size() - 1)).value + 1;
		list.add(this);
	}

	protected TypeSafeEnum(int value) {
		this.value = value;
		list(getClass()).add(this);
	}

	public final int getValue() {
		return value;
	}

	/**
	 * Returns the constants of the given class that have the given value, in construction order.
	 */
	public static final TypeSafeEnum[] valueOf(Class type, int value) {
		try {
			// The constants are listed when their class initializes, so it must have.
			Class.forName(type.getName(), true, type.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(type.getName());
		}
		final ArrayList found = new ArrayList();
		synchronized (constants) {
			final ArrayList list = (ArrayList) constants.get(type);
			for (int i = 0; list != null && i < list.size(); ++i)
				if (((TypeSafeEnum) list.get(i)).value == value)
					found.add(list.get(i));
		}
		return (TypeSafeEnum[]) found.toArray(new TypeSafeEnum[found.size()]);
	}

	private static ArrayList list(Class type) {
		synchronized (constants) {
			ArrayList list = (ArrayList) constants.get(type);
			if (list == null)
				constants.put(type, list = new ArrayList());
			return list;
		}
	}

	private final int value;

}
