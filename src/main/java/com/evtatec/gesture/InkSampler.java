/*
 * Wraps a native ink sampler that belongs to an engine and gathers pointer samples into strokes
 * for an Ink or Page target. The two create factories build the native object through
 * Library.createObject, with an initializer that points at the target, and the package-private
 * constructor binds the returned handle to this wrapper. Listener and handler wiring, device and
 * pointer registration, pointer events and stroke detaching all go through one shared static
 * IInkSamplerInvoker. The view transform and pen width are native properties read and written
 * through Library, and stroke counting and lookup go through IInkStrokeSetInvoker.
 */
package com.evtatec.gesture;

import com.evtatec.document.Page;
import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.NotPermittedFromThisThreadException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.geometry.Transform;
import com.evtatec.ink.IInkStrokeSet;
import com.evtatec.ink.Ink;
import com.evtatec.ink.InkStroke;
import com.evtatec.ink.InkStrokeFormat;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Float32;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.geometry.voTransform;
import com.evtatec.internal.gesture.IInkSamplerInvoker;
import com.evtatec.internal.gesture.ServiceInitializer;
import com.evtatec.internal.gesture.VO_GESTURE_T;
import com.evtatec.internal.gesture.VO_INKSAMPLER_PROP;
import com.evtatec.internal.gesture.voInkSamplerInitializer;
import com.evtatec.internal.ink.IInkStrokeSetInvoker;

import java.util.NoSuchElementException;

public final class InkSampler extends EngineObject implements IInkStrokeSet
{
  /**
   * Runs once when the class is first initialized. Static initializers run in textual order, so
   * ServiceInitializer.initialize is called before the invoker fields further down are built.
   */
  static
  {
    ServiceInitializer.initialize();
  }
  
  /**
   * The initializer's target holds the ink's native reference, and the native object is created in
   * the ink's engine, which is also the engine handed to the wrapper.
   */
  public static final InkSampler create(Ink ink)
  throws
      NullPointerException,
      IllegalStateException,
      LimitExceededException,
      OutOfMemoryException
  {
    // Rejecting null here gives a clear message; otherwise the first ink.getEngine call would fail
    // without one.
    if (ink == null)
      throw new NullPointerException("invalid ink: null is not allowed");
    long enginePtr = ink.getEngine().getNativeReference();
    voInkSamplerInitializer voInitializer = new voInkSamplerInitializer();
    voInitializer.target.set(ink.getNativeReference());
    return new InkSampler(ink.getEngine(), Library.createObject(enginePtr, VO_GESTURE_T.VO_InkSampler.getValue(),
        new Pointer(voInitializer)));
  }
  
  /**
   * Built the same way as the Ink overload, except that both the initializer target and the engine
   * come from the page.
   */
  public static final InkSampler create(Page page)
  throws
      NullPointerException,
      IllegalStateException,
      LimitExceededException,
      OutOfMemoryException
  {
    if (page == null)
      throw new NullPointerException("invalid ink: null is not allowed");
    long enginePtr = page.getEngine().getNativeReference();
    
    voInkSamplerInitializer voInitializer = new voInkSamplerInitializer();
    voInitializer.target.set(page.getNativeReference());
    return new InkSampler(page.getEngine(), Library.createObject(enginePtr, VO_GESTURE_T.VO_InkSampler.getValue(),
        new Pointer(voInitializer)));
  }
  
  /**
   * The shared invoker receives this sampler as its first argument, so listeners are tied to this
   * native object rather than to the Java wrapper type.
   */
  public final void addListener(InkSamplerListener listener)
  throws
      NullPointerException,
      IllegalStateException
  {
    iInkSamplerInvoker.addListener(this, listener);
  }
  
  public final void removeListener(InkSamplerListener listener)
  throws
      NullPointerException,
      IllegalStateException
  {
    iInkSamplerInvoker.removeListener(this, listener);
  }
  
  /**
   * No null check is made in this method, and NullPointerException is not declared, unlike
   * addListener.
   */
  public final void setHandler(GestureRecognizer handler)
  throws
      IllegalStateException
  {
    iInkSamplerInvoker.setHandler(this, handler);
  }
  
  public final boolean isDeviceRegistered(long deviceId)
  throws IllegalStateException
  {
    return iInkSamplerInvoker.isDeviceRegistered(this, deviceId);
  }
  
  /**
   * Pointers are registered against a deviceId and looked up by the pair (deviceId, pointerId), as
   * isPointerRegistered and registerPointer both show.
   */
  public final void registerDevice(long deviceId, DeviceType type, InkStrokeFormat format)
  throws
      IllegalArgumentException,
      NullPointerException,
      IllegalStateException
  {
    iInkSamplerInvoker.registerDevice(this, deviceId, type, format);
  }
  
  public final boolean isPointerRegistered(long deviceId, long pointerId)
  throws
      IllegalArgumentException,
      IllegalStateException
  {
    return iInkSamplerInvoker.isPointerRegistered(this, deviceId, pointerId);
  }
  
  public final void registerPointer(long deviceId, long pointerId, PointerType type)
  throws
      IllegalArgumentException,
      NullPointerException,
      IllegalStateException
  {
    iInkSamplerInvoker.registerPointer(this, deviceId, pointerId, type);
  }
  
  /**
   * A fresh voTransform is filled in by the native getter through a Pointer and then converted, so
   * each call returns a newly built Transform.
   */
  public final Transform getViewTransform()
  throws IllegalStateException
  {
    voTransform voVal = new voTransform();
    Library.getProperty(getEngine().getNativeReference(), getNativeReference(),
        VO_INKSAMPLER_PROP.VO_INKSAMPLER_VIEW_TRANSFORM.getValue(), new Pointer(voVal));
    return voVal.toTransform();
  }
  
  /**
   * Null is rejected before any native call, and the Java transform is copied into the
   * native-layout voTransform before it is passed by pointer.
   */
  public final void setViewTransform(Transform pValue)
  throws
      IllegalStateException,
      NullPointerException
  {
    if (pValue == null)
      throw new NullPointerException("invalid transform: null is not allowed");
    voTransform voVal = new voTransform();
    voVal.copyFrom(pValue);
    Library.setProperty(getEngine().getNativeReference(), getNativeReference(),
        VO_INKSAMPLER_PROP.VO_INKSAMPLER_VIEW_TRANSFORM.getValue(), new Pointer(voVal));
  }
  
  /**
   * Writes Pointer.NULL to the view transform property instead of a value; resetPenWidth resets
   * the pen width the same way.
   */
  public final void resetViewTransform()
  throws IllegalStateException
  {
    Library.setProperty(getEngine().getNativeReference(), getNativeReference(),
        VO_INKSAMPLER_PROP.VO_INKSAMPLER_VIEW_TRANSFORM.getValue(), Pointer.NULL);
  }
  
  /**
   * The Float32 buffer serves as the out parameter for the native getter, and its content is
   * returned.
   */
  public final float getPenWidth()
  throws IllegalStateException
  {
    Float32 voVal = new Float32();
    Library.getProperty(getEngine().getNativeReference(), getNativeReference(),
        VO_INKSAMPLER_PROP.VO_INKSAMPLER_PEN_WIDTH.getValue(), new Pointer(voVal));
    return voVal.get();
  }
  
  public final void setPenWidth(float pValue)
  throws
      IllegalStateException,
      IllegalArgumentException
  {
    // Widths of zero or less are rejected before the native call: 0.0f and -1.5f throw, while
    // 0.01f is passed on. NaN passes the check, because NaN <= 0 is false.
    if (pValue <= 0)
      throw new IllegalArgumentException("invalid penWidth: must be > 0");
    Float32 voVal = new Float32();
    voVal.set(pValue);
    Library.setProperty(getEngine().getNativeReference(), getNativeReference(),
        VO_INKSAMPLER_PROP.VO_INKSAMPLER_PEN_WIDTH.getValue(), new Pointer(voVal));
  }
  
  public final void resetPenWidth()
  throws IllegalStateException
  {
    Library.setProperty(getEngine().getNativeReference(), getNativeReference(),
        VO_INKSAMPLER_PROP.VO_INKSAMPLER_PEN_WIDTH.getValue(), Pointer.NULL);
  }
  

  /**
   * Pointer events come as down, move, up and cancel. Each is forwarded unchanged to the invoker
   * with its (deviceId, pointerId) pair, and the sample data is given either as Object[] or as
   * float[]. All of them can throw NotPermittedFromThisThreadException, so the calling thread
   * matters.
   */
  public void pointerDown(long deviceId, long pointerId, Object[] objs)
  throws
      IllegalArgumentException,
      NullPointerException,
      IllegalStateException,
      NotPermittedFromThisThreadException
  {
    iInkSamplerInvoker.pointerDown(this, deviceId, pointerId, objs);
  }

  public void pointerDown(long deviceId, long pointerId, float[] data)
  throws
      IllegalArgumentException,
      NullPointerException,
      IllegalStateException,
      NotPermittedFromThisThreadException
  {
    iInkSamplerInvoker.pointerDown(this, deviceId, pointerId, data);
  }

  public void pointerMove(long deviceId, long pointerId, Object[] objs)
  throws
      IllegalArgumentException,
      NullPointerException,
      IllegalStateException,
      NotPermittedFromThisThreadException
  {
    iInkSamplerInvoker.pointerMove(this, deviceId, pointerId, objs);
  }

  public void pointerMove(long deviceId, long pointerId, float[] data)
  throws
      IllegalArgumentException,
      NullPointerException,
      IllegalStateException,
      NotPermittedFromThisThreadException
  {
    iInkSamplerInvoker.pointerMove(this, deviceId, pointerId, data);
  }

  public void pointerUp(long deviceId, long pointerId, Object[] objs)
  throws
      IllegalArgumentException,
      NullPointerException,
      IllegalStateException,
      NotPermittedFromThisThreadException
  {
    iInkSamplerInvoker.pointerUp(this, deviceId, pointerId, objs);
  }

  /**
   * Passes no sample data, unlike the other two pointerUp overloads, which also pass Object[] or
   * float[] data.
   */
  public void pointerUp(long deviceId, long pointerId)
  throws
      IllegalArgumentException,
      NullPointerException,
      IllegalStateException,
      NotPermittedFromThisThreadException
  {
    iInkSamplerInvoker.pointerUp(this, deviceId, pointerId);
  }

  public void pointerUp(long deviceId, long pointerId, float[] data)
  throws
      IllegalArgumentException,
      NullPointerException,
      IllegalStateException,
      NotPermittedFromThisThreadException
  {
    iInkSamplerInvoker.pointerUp(this, deviceId, pointerId, data);
  }

  public void pointerCancel(long deviceId, long pointerId)
  throws
      IllegalArgumentException,
      NullPointerException,
      IllegalStateException,
      NotPermittedFromThisThreadException
  {
    iInkSamplerInvoker.pointerCancel(this, deviceId, pointerId);
  }
  
  public void clearStrokes()
  throws IllegalStateException
  {
    iInkSamplerInvoker.clearStrokes(this);
  }

  /**
   * Does no index check of its own, unlike getStrokeAt, so range errors and NoSuchElementException
   * come from the invoker.
   */
  public final InkStroke detachStrokeAt(int index)
  throws
      IllegalStateException, IndexOutOfBoundsException, NoSuchElementException
  {
    return iInkSamplerInvoker.detachStrokeAt(this, index);
  }

  public int getStrokeCount()
  {
    return iInkStrokeSetInvoker.getStrokeCount(this);
  }

  /**
   * With 3 strokes, indices 0 to 2 are looked up, while -1 or 3 throw before the native lookup.
   * The raw handle is then wrapped by EngineObjectFactory and cast to InkStroke.
   */
  public InkStroke getStrokeAt(int index)
  throws IndexOutOfBoundsException
  {
    if ((index < 0) || (index >= getStrokeCount()))
      throw new IndexOutOfBoundsException();
    return (InkStroke)EngineObjectFactory.create(getEngine(), iInkStrokeSetInvoker.getStrokeAt(this, index));
  }
  
  /**
   * Shared by every instance. Each call passes the sampler itself as its first argument.
   */
  private static final IInkSamplerInvoker iInkSamplerInvoker = new IInkSamplerInvoker();
  
  private static final IInkStrokeSetInvoker iInkStrokeSetInvoker = new IInkStrokeSetInvoker();

  /**
   * Package-private: used by both create factories and by InkSamplerListener to wrap a sampler
   * handle received in a callback.
   */
  InkSampler(Engine engine, long nativePtr)
  throws
      NullPointerException,
      IllegalArgumentException
  {
    super(engine, nativePtr);
  }
}
