/*
 * Forwards gesture-recognizer calls on an engine object to a native interface: sensitivity per
 * geometry, turning intents and types on, off or querying them per gesture context, and getting or
 * setting a handler and a configuration manager. Every public method follows the same sequence:
 * reject null (and, for sensitivity, NaN) arguments, take the engine's native reference as the
 * call context and the target's native reference as the object, look up the interface on that
 * object with IFACE, fill a private ParameterList subclass, then invoke one slot of that interface
 * by index. Each native result is checked against a failure value that depends on its return type,
 * and on failure Library.getError is called with the context. The class keeps no instance state,
 * so one invoker can serve any number of targets and engines.
 */
package com.evtatec.internal.gesture;

import com.evtatec.configurationmanager.ConfigurationManager;
import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.gesture.GestureContext;
import com.evtatec.gesture.GestureGeometry;
import com.evtatec.gesture.GestureIntent;
import com.evtatec.gesture.GestureType;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;

/**
 * Stateless: all data lives in the arguments and in parameter lists that are built fresh on each
 * call and never shared between calls.
 */
public final class IGestureRecognizerInvoker
{
  /**
   * Interface id handed to Library.getInterface on every call; it selects which interface of the
   * target object the slot numbers below refer to.
   */
  private final static int IFACE = VO_GESTURE_I.VO_IGestureRecognizer.getValue();

  // function indices in the native interface table
  private final static int SET_HANDLER = 0;
  /**
   * Each slot number is passed straight to an invoke helper, so it must match the native
   * function's position; swapping two values makes a method call the other function with a
   * parameter list shaped for the wrong one.
   */
  private final static int SET_DETECTION_SENSITIVITY = 1;
  private final static int GET_DETECTION_SENSITIVITY = 2;
  private final static int ENABLE_INTENT = 3;
  private final static int DISABLE_INTENT = 4;
  /**
   * The two query slots, this one and IS_TYPE_ENABLED, go through invokeIntInterfaceFunction
   * rather than the boolean helper, so that failure can be told apart from a false answer.
   */
  private final static int IS_INTENT_ENABLED = 5;
  private final static int ENABLE_TYPE = 6;
  private final static int DISABLE_TYPE = 7;
  private final static int IS_TYPE_ENABLED = 8;
  /**
   * The getter slot is invoked through invokePointerInterfaceFunction and the setter slot through
   * invokeBooleanInterfaceFunction; the slot's return type decides which helper a new method must
   * use.
   */
  private final static int GET_CONFIGURATION_MANAGER = 9;
  private final static int SET_CONFIGURATION_MANAGER = 10;

  /**
   * Sends a sensitivity for one geometry to the native recognizer. Only NaN is rejected here;
   * negative values and infinities are passed on, and any range check is left to the native
   * function, whose false return leads to Library.getError.
   */
  public void setDetectionSensitivity(EngineObject target, GestureGeometry geometry, float sensitivity) throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // validate parameters
    if(target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if(geometry == null)
    {
      throw new NullPointerException("invalid geometry: null is not allowed");
    }
    // Float.isNaN is needed because NaN compares unequal to everything, itself included, so an
    // ordinary comparison would not catch it.
    if(Float.isNaN(sensitivity))
    {
      throw new IllegalArgumentException("invalid sensitivity: NaN is not allowed");
    }

    // retrieve context and object handles
    final long context = target.getEngine().getNativeReference();
    // Together these two references identify which native object in which engine the call acts on;
    // both are stored first in every parameter list.
    final long object = target.getNativeReference();

    // compute interface pointer
    final long iface = Library.getInterface(context, object, IFACE);

    // build parameter list
    SetDetectionSensitivityParameters parameters = new SetDetectionSensitivityParameters();
    // Each set call fills the holder created for that field, in the same order the fields are
    // declared in SetDetectionSensitivityParameters.
    parameters.engine.set(context);
    parameters.target.set(object);
    // The geometry enum is sent as its getValue() int in an Int32 holder, not as the Java object.
    parameters.geometry.set(geometry.getValue());
    parameters.sensitivity.set(sensitivity);

    // invoke function
    final boolean result = Library.invokeBooleanInterfaceFunction(context, iface, SET_DETECTION_SENSITIVITY, parameters);
    // A false return from the boolean helper is the failure signal for every set, enable and
    // disable call in this class.
    if(!result)
    {
      // raise exception
      Library.getError(context);
    }
  }

  /**
   * Reads back the sensitivity for one geometry. A negative float is the failure signal, so a
   * stored 0.5 is returned as is, while -1.0 leads to Library.getError.
   */
  public float getDetectionSensitivity(EngineObject target, GestureGeometry geometry) throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // validate parameters
    if(target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if(geometry == null)
    {
      throw new NullPointerException("invalid geometry: null is not allowed");
    }

    // retrieve context and object handles
    final long context = target.getEngine().getNativeReference();
    final long object = target.getNativeReference();

    // compute interface pointer
    final long iface = Library.getInterface(context, object, IFACE);

    // build parameter list
    GetDetectionSensitivityParameters parameters = new GetDetectionSensitivityParameters();
    parameters.engine.set(context);
    parameters.target.set(object);
    parameters.geometry.set(geometry.getValue());

    // invoke function
    final float result = Library.invokeFloatInterfaceFunction(context, iface, GET_DETECTION_SENSITIVITY, parameters);
    // Zero counts as a valid value. NaN fails the < 0 test, so a NaN from the native side is
    // returned to the caller unchanged.
    if(result < 0.f)
    {
      // raise exception
      Library.getError(context);
    }

    return result;
  }

  /**
   * Turns one intent on for one gesture context, sending both enums as int values. disableIntent
   * and isIntentEnabled use the same EnableDisableIntentParameters layout and differ only in the
   * slot invoked.
   */
  public void enableIntent(EngineObject target, GestureIntent intent, GestureContext gestureContext) throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // validate parameters
    if(target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if(intent == null)
    {
      throw new NullPointerException("invalid intent: null is not allowed");
    }
    // The GestureContext argument is separate from the local long context below, which is the
    // engine's native reference; the parameter list's context field carries the GestureContext
    // value.
    if(gestureContext == null)
    {
      throw new NullPointerException("invalid context: null is not allowed");
    }

    // retrieve context and object handles
    final long context = target.getEngine().getNativeReference();
    final long object = target.getNativeReference();

    // compute interface pointer
    final long iface = Library.getInterface(context, object, IFACE);

    // build parameter list
    EnableDisableIntentParameters parameters = new EnableDisableIntentParameters();
    parameters.engine.set(context);
    parameters.target.set(object);
    parameters.intent.set(intent.getValue());
    parameters.context.set(gestureContext.getValue());

    // invoke function
    final boolean result = Library.invokeBooleanInterfaceFunction(context, iface, ENABLE_INTENT, parameters);
    if(!result)
    {
      // raise exception
      Library.getError(context);
    }
  }

  /**
   * Same as enableIntent in validation, arguments and failure handling, but invokes the
   * DISABLE_INTENT slot.
   */
  public void disableIntent(EngineObject target, GestureIntent intent, GestureContext gestureContext) throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // validate parameters
    if(target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if(intent == null)
    {
      throw new NullPointerException("invalid intent: null is not allowed");
    }
    if(gestureContext == null)
    {
      throw new NullPointerException("invalid context: null is not allowed");
    }

    // retrieve context and object handles
    final long context = target.getEngine().getNativeReference();
    final long object = target.getNativeReference();

    // compute interface pointer
    final long iface = Library.getInterface(context, object, IFACE);

    // build parameter list
    EnableDisableIntentParameters parameters = new EnableDisableIntentParameters();
    parameters.engine.set(context);
    parameters.target.set(object);
    parameters.intent.set(intent.getValue());
    parameters.context.set(gestureContext.getValue());

    // invoke function
    final boolean result = Library.invokeBooleanInterfaceFunction(context, iface, DISABLE_INTENT, parameters);
    if(!result)
    {
      // raise exception
      Library.getError(context);
    }
  }

  /**
   * Asks whether an intent is on for a gesture context, using the int-returning helper so the call
   * can report three outcomes instead of two.
   */
  public boolean isIntentEnabled(EngineObject target, GestureIntent intent, GestureContext gestureContext) throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // validate parameters
    if(target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if(intent == null)
    {
      throw new NullPointerException("invalid intent: null is not allowed");
    }
    if(gestureContext == null)
    {
      throw new NullPointerException("invalid context: null is not allowed");
    }

    // retrieve context and object handles
    final long context = target.getEngine().getNativeReference();
    final long object = target.getNativeReference();

    // compute interface pointer
    final long iface = Library.getInterface(context, object, IFACE);

    // build parameter list
    EnableDisableIntentParameters parameters = new EnableDisableIntentParameters();
    parameters.engine.set(context);
    parameters.target.set(object);
    parameters.intent.set(intent.getValue());
    parameters.context.set(gestureContext.getValue());

    // invoke function
    final int result = Library.invokeIntInterfaceFunction(context, iface, IS_INTENT_ENABLED, parameters);
    // -1 is the failure signal. Any other value is read as a boolean by comparing it to 1: 1 gives
    // true, 0 gives false, and an unexpected 2 would also give false.
    if(result == -1)
    {
      // raise exception
      Library.getError(context);
    }

    return(result == 1);
  }

  /**
   * Same flow as enableIntent, but with a GestureType in the Int32 type field of
   * EnableDisableTypeParameters.
   */
  public void enableType(EngineObject target, GestureType type, GestureContext gestureContext) throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // validate parameters
    if(target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if(type == null)
    {
      throw new NullPointerException("invalid type: null is not allowed");
    }
    if(gestureContext == null)
    {
      throw new NullPointerException("invalid context: null is not allowed");
    }

    // retrieve context and object handles
    final long context = target.getEngine().getNativeReference();
    final long object = target.getNativeReference();

    // compute interface pointer
    final long iface = Library.getInterface(context, object, IFACE);

    // build parameter list
    EnableDisableTypeParameters parameters = new EnableDisableTypeParameters();
    parameters.engine.set(context);
    parameters.target.set(object);
    parameters.type.set(type.getValue());
    parameters.context.set(gestureContext.getValue());

    // invoke function
    final boolean result = Library.invokeBooleanInterfaceFunction(context, iface, ENABLE_TYPE, parameters);
    if(!result)
    {
      // raise exception
      Library.getError(context);
    }
  }

  /**
   * Same as enableType except that it invokes the DISABLE_TYPE slot.
   */
  public void disableType(EngineObject target, GestureType type, GestureContext gestureContext) throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // validate parameters
    if(target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if(type == null)
    {
      throw new NullPointerException("invalid type: null is not allowed");
    }
    if(gestureContext == null)
    {
      throw new NullPointerException("invalid context: null is not allowed");
    }

    // retrieve context and object handles
    final long context = target.getEngine().getNativeReference();
    final long object = target.getNativeReference();

    // compute interface pointer
    final long iface = Library.getInterface(context, object, IFACE);

    // build parameter list
    EnableDisableTypeParameters parameters = new EnableDisableTypeParameters();
    parameters.engine.set(context);
    parameters.target.set(object);
    parameters.type.set(type.getValue());
    parameters.context.set(gestureContext.getValue());

    // invoke function
    final boolean result = Library.invokeBooleanInterfaceFunction(context, iface, DISABLE_TYPE, parameters);
    if(!result)
    {
      // raise exception
      Library.getError(context);
    }
  }

  /**
   * Type counterpart of isIntentEnabled, with the same decoding of the int result: -1 is failure
   * and only 1 means true.
   */
  public boolean isTypeEnabled(EngineObject target, GestureType type, GestureContext gestureContext) throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // validate parameters
    if(target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if(type == null)
    {
      throw new NullPointerException("invalid type: null is not allowed");
    }
    if(gestureContext == null)
    {
      throw new NullPointerException("invalid context: null is not allowed");
    }

    // retrieve context and object handles
    final long context = target.getEngine().getNativeReference();
    final long object = target.getNativeReference();

    // compute interface pointer
    final long iface = Library.getInterface(context, object, IFACE);

    // build parameter list
    EnableDisableTypeParameters parameters = new EnableDisableTypeParameters();
    parameters.engine.set(context);
    parameters.target.set(object);
    parameters.type.set(type.getValue());
    parameters.context.set(gestureContext.getValue());

    // invoke function
    final int result = Library.invokeIntInterfaceFunction(context, iface, IS_TYPE_ENABLED, parameters);
    if(result == -1)
    {
      // raise exception
      Library.getError(context);
    }

    return(result == 1);
  }

  /**
   * Installs a handler object on the target. Unlike the argument checks elsewhere, a null handler
   * is accepted here; only the target must be non-null.
   */
  public void setHandler(EngineObject target, EngineObject handler) throws NullPointerException
  {
    // validate parameters
    if(target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    // retrieve context and object handles
    final long context = target.getEngine().getNativeReference();
    final long object = target.getNativeReference();
    // A null handler maps to 0, so the native side receives a zero pointer rather than a missing
    // argument.
    final long handle = (handler == null) ? 0 : handler.getNativeReference();

    // compute interface pointer
    final long iface = Library.getInterface(context, object, IFACE);

    // build parameter list
    SetHandlerParameters parameters = new SetHandlerParameters();
    parameters.engine.set(context);
    parameters.target.set(object);
    parameters.handler.set(handle);

    // invoke function
    final boolean result = Library.invokeBooleanInterfaceFunction(context, iface, SET_HANDLER, parameters);
    if(!result)
    {
      // raise exception
      Library.getError(context);
    }
  }

  /**
   * Returns the target's configuration manager as a Java wrapper, or null when the native call
   * yields a zero pointer.
   */
  public ConfigurationManager getConfigurationManager(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException, LimitExceededException
  {
    // validate parameters
    if(target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    // retrieve context and object handles
    final Engine engine = target.getEngine();
    // The Engine object is kept, not only its reference, because EngineObjectFactory.create needs
    // it to build the wrapper.
    final long context = engine.getNativeReference();
    final long object = target.getNativeReference();

    // compute interface pointer
    final long iface = Library.getInterface(context, object, IFACE);

    // build parameter list
    GetConfigurationManagerParameters parameters = new GetConfigurationManagerParameters();
    parameters.engine.set(context);
    parameters.target.set(object);

    // invoke function
    final long result = Library.invokePointerInterfaceFunction(context, iface, GET_CONFIGURATION_MANAGER, parameters);
    // The error state is checked on every call, whatever the result, using the two-argument form
    // of getError with false; the returned pointer is not tested first.
    Library.getError(context, false);

    // For a nonzero pointer, Library.getType asks the native side for the object's type, the
    // factory builds a matching wrapper, and the cast throws ClassCastException if that wrapper is
    // not a ConfigurationManager.
    if(result == 0)
      return null;
    else
      return (ConfigurationManager) EngineObjectFactory.create(engine, Library.getType(context, result), result);
  }

  /**
   * Same pattern as setHandler: a null manager becomes pointer 0, the call goes to the
   * SET_CONFIGURATION_MANAGER slot, and a false result leads to Library.getError.
   */
  public void setConfigurationManager(EngineObject target, EngineObject manager) throws NullPointerException
  {
    // validate parameters
    if(target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    // retrieve context and object handles
    final long context = target.getEngine().getNativeReference();
    final long object = target.getNativeReference();
    final long handle = (manager == null) ? 0 : manager.getNativeReference();

    // compute interface pointer
    final long iface = Library.getInterface(context, object, IFACE);

    // build parameter list
    SetConfigurationManagerParameters parameters = new SetConfigurationManagerParameters();
    parameters.engine.set(context);
    parameters.target.set(object);
    parameters.manager.set(handle);

    // invoke function
    final boolean result = Library.invokeBooleanInterfaceFunction(context, iface, SET_CONFIGURATION_MANAGER, parameters);
    if(!result)
    {
      // raise exception
      Library.getError(context);
    }
  }

  /**
   * Argument block for SET_CONFIGURATION_MANAGER. Field initializers run in declaration order and
   * each holder receives this list, so engine, target, manager is the order the holders are
   * created; keep that order in step with the native function's arguments.
   */
  private static final class SetConfigurationManagerParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final OpaquePointer manager = new OpaquePointer(this);

    /**
     * Only calls the ParameterList constructor; the holders are attached by the field
     * initializers, which run after super() returns.
     */
    SetConfigurationManagerParameters()
    {
      super();
    }
  }

  /**
   * Argument block for GET_CONFIGURATION_MANAGER: only engine and target, because the result comes
   * back as the pointer return value.
   */
  private static final class GetConfigurationManagerParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);

    GetConfigurationManagerParameters()
    {
      super();
    }
  }
  
  /**
   * Argument block for SET_HANDLER; the handler pointer may be 0.
   */
  private static final class SetHandlerParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final OpaquePointer handler = new OpaquePointer(this);

    SetHandlerParameters()
    {
      super();
    }
  }

  /**
   * Shared by enableType, disableType and isTypeEnabled; type and context are 32-bit ints taken
   * from the enums' getValue().
   */
  private static final class EnableDisableTypeParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final Int32 type = new Int32(this);
    /**
     * Holds the GestureContext value, not the engine reference, which sits in the engine field.
     */
    final Int32 context = new Int32(this);

    EnableDisableTypeParameters()
    {
      super();
    }
  }

  /**
   * Shared by the three intent methods; it has the same shape as the type block, with intent in
   * place of type.
   */
  private static final class EnableDisableIntentParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final Int32 intent = new Int32(this);
    final Int32 context = new Int32(this);

    EnableDisableIntentParameters()
    {
      super();
    }
  }

  /**
   * Argument block for GET_DETECTION_SENSITIVITY; the sensitivity comes back as the float return
   * value rather than through a field.
   */
  private static final class GetDetectionSensitivityParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final Int32 geometry = new Int32(this);

    GetDetectionSensitivityParameters()
    {
      super();
    }
  }

  /**
   * Argument block for SET_DETECTION_SENSITIVITY; the sensitivity is carried as a 32-bit float,
   * the same width as the Java float argument.
   */
  private static final class SetDetectionSensitivityParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final Int32 geometry = new Int32(this);
    final Float32 sensitivity = new Float32(this);

    SetDetectionSensitivityParameters()
    {
      super();
    }
  }
}
