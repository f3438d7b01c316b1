/*
 * Lists the five pointer kinds that InkSampler.registerPointer accepts, as a type-safe enum of
 * distinct shared instances.
 */
package com.evtatec.gesture;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class PointerType extends TypeSafeEnum
{
  public static final PointerType UNKNOWN = new PointerType();
  
  public static final PointerType CURSOR = new PointerType();
  
  public static final PointerType PEN = new PointerType();
  
  public static final PointerType ERASER = new PointerType();
  
  public static final PointerType TOUCH = new PointerType();
  
  private static final long serialVersionUID = 1L;
}
