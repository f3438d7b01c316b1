package com.evtatec.internal.engine;

/**
 * The arguments of one native function call, laid out like a Structure: the fields stand in the
 * order the function takes them.
 */
public class ParameterList extends Structure {
}
