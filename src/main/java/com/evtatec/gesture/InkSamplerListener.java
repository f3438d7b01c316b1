/*
 * Lets Java code receive native ink sampler events by subclassing this class and overriding its
 * five protected hooks. The constructor builds one NativeCallback per hook, initializes each one,
 * and registers their addresses as this user object's listener interface. When native code calls
 * one of them, its invoke reads the arguments from its CallInterface, calls the matching hook on
 * the owning listener and sets the void return value. finalize destroys the five callbacks when
 * the listener is collected.
 */
package com.evtatec.gesture;

import com.evtatec.engine.Engine;
import com.evtatec.engine.UserObject;
import com.evtatec.internal.engine.IUserObjectInvoker;
import com.evtatec.internal.engine.NativeCallback;
import com.evtatec.internal.engine.NativeFunctionCallInterface;
import com.evtatec.internal.engine.OpaquePointer;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.gesture.VO_GESTURE_I;

public class InkSamplerListener extends UserObject
{
  /**
   * init runs first. Each callback is initialized before its address is read, and the whole table
   * is filled before registerInterface is called.
   */
  protected InkSamplerListener(Engine engine)
  throws NullPointerException
  {
    super(engine);
    
    init();
    addedCallback = new AddedCallback(this);
    removedCallback = new RemovedCallback(this);
    onSampleAddedCallback = new OnSampleAddedCallback(this);
    onStrokeDoneCallback = new OnStrokeDoneCallback(this);
    onStrokeDetachedCallback = new OnStrokeDetachedCallback(this);
    
    addedCallback.initialize();
    removedCallback.initialize();
    onSampleAddedCallback.initialize();
    onStrokeDoneCallback.initialize();
    onStrokeDetachedCallback.initialize();
    
    // registerInterface receives the five addresses only by position, so the slot order here
    // (added, removed, onSampleAdded, onStrokeDone, onStrokeDetached) is what pairs each callback
    // with its interface function.
    interfaceFunctions = OpaquePointer.newArray(5);
    interfaceFunctions[0].set(addedCallback.getAddress());
    interfaceFunctions[1].set(removedCallback.getAddress());
    interfaceFunctions[2].set(onSampleAddedCallback.getAddress());
    interfaceFunctions[3].set(onStrokeDoneCallback.getAddress());
    interfaceFunctions[4].set(onStrokeDetachedCallback.getAddress());
    IUserObjectInvoker.registerInterface(this, VO_GESTURE_I.VO_IInkSamplerListener.getValue(), interfaceFunctions);
  }
  
  /**
   * The superclass finalizer runs first, and then each of the five native callbacks is destroyed.
   */
  protected void finalize()
  {
    super.finalize();
    
    addedCallback.destroy();
    removedCallback.destroy();
    onSampleAddedCallback.destroy();
    onStrokeDoneCallback.destroy();
    onStrokeDetachedCallback.destroy();
  }
  
  /**
   * The hooks do nothing by default, so a subclass overrides only the events it needs. The
   * InkSampler passed to added and removed is a temporary wrapper that is disposed as soon as the
   * hook returns, so it must not be kept.
   */
  protected void added(InkSampler inkSampler) {}
  
  protected void removed(InkSampler inkSampler) {}
  
  /**
   * strokePos and samplePos are the raw Int32 values read from the native call.
   */
  protected void onSampleAdded(int strokePos, int samplePos) {}
  
  protected void onStrokeDone(int strokePos) {}
  
  protected void onStrokeDetached(int strokePos) {}
  
  /**
   * Holding the table in a field keeps it referenced for as long as the listener lives.
   */
  private final OpaquePointer[] interfaceFunctions;
  
  private final AddedCallback addedCallback;
  /**
   * Each callback class pairs a CallInterface that describes the native argument list with the
   * listener it forwards to; the other four classes follow the same shape.
   */
  private static final class AddedCallback extends NativeCallback
  {
    public AddedCallback(InkSamplerListener target)
    {
      this.target = target;
      this.callInterface = new CallInterface();
    }
   
    protected NativeFunctionCallInterface getCallInterface()
    {
      return callInterface;
    }
    
    /**
     * The engine and target arguments are read and their values dropped. The sampler handle is
     * wrapped in a new InkSampler for the length of the hook, disposed right after, and then the
     * void return is set.
     */
    protected void invoke()
    {
      callInterface.engine.get();
      callInterface.target.get();
      final long pInkSampler = callInterface.sampler.get();
      final InkSampler inkSampler = new InkSampler(target.getEngine(), pInkSampler);
      target.added(inkSampler);
      inkSampler.dispose();
      
      callInterface.retval.set();
    }
    
    /**
     * Each parameter object is built against this interface in declaration order: the void return
     * slot, then engine, target and the sampler handle.
     */
    private static final class CallInterface extends NativeFunctionCallInterface
    {
      final NativeFunctionCallInterface.Void retval = new NativeFunctionCallInterface.Void(this);
      
      final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
      final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
      final ParameterList.OpaquePointer sampler = new ParameterList.OpaquePointer(this);
    }
    
    private final InkSamplerListener target;
    private final CallInterface callInterface;
  }
  
  private final RemovedCallback removedCallback;
  private static final class RemovedCallback extends NativeCallback
  {
    public RemovedCallback(InkSamplerListener target)
    {
      this.target = target;
      this.callInterface = new CallInterface();
    }
   
    protected NativeFunctionCallInterface getCallInterface()
    {
      return callInterface;
    }
    
    /**
     * Works like the added callback but calls removed, and the wrapper is again disposed once the
     * hook returns.
     */
    protected void invoke()
    {
      callInterface.engine.get();
      callInterface.target.get();
      final long pInkSampler = callInterface.sampler.get();
      
      final InkSampler inkSampler = new InkSampler(target.getEngine(), pInkSampler);
      target.removed(inkSampler);
      inkSampler.dispose();
      
      callInterface.retval.set();
    }
    
    private static final class CallInterface extends NativeFunctionCallInterface
    {
      final NativeFunctionCallInterface.Void retval = new NativeFunctionCallInterface.Void(this);
      
      final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
      final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
      final ParameterList.OpaquePointer sampler = new ParameterList.OpaquePointer(this);
    }
    
    private final InkSamplerListener target;
    private final CallInterface callInterface;
  }
  
  private final OnSampleAddedCallback onSampleAddedCallback;
  private static final class OnSampleAddedCallback extends NativeCallback
  {
    public OnSampleAddedCallback(InkSamplerListener target)
    {
      this.target = target;
      this.callInterface = new CallInterface();
    }
   
    protected NativeFunctionCallInterface getCallInterface()
    {
      return callInterface;
    }
    
    /**
     * Both indices are passed through unchanged: strokeIndex 2 and sampleIndex 17 reach
     * onSampleAdded(2, 17).
     */
    protected void invoke()
    {
      callInterface.engine.get();
      callInterface.target.get();
      final int strokeIndex = callInterface.strokeIndex.get();
      final int sampleIndex = callInterface.sampleIndex.get();
      target.onSampleAdded(strokeIndex, sampleIndex);
      
      callInterface.retval.set();
    }
    
    /**
     * Two Int32 parameters follow the engine and target pointers: the stroke index first, then the
     * sample index.
     */
    private static final class CallInterface extends NativeFunctionCallInterface
    {
      final NativeFunctionCallInterface.Void retval = new NativeFunctionCallInterface.Void(this);
      
      final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
      final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
      final ParameterList.Int32 strokeIndex = new ParameterList.Int32(this);
      final ParameterList.Int32 sampleIndex = new ParameterList.Int32(this);
    }
    
    private final InkSamplerListener target;
    private final CallInterface callInterface;
  }
  
  private final OnStrokeDoneCallback onStrokeDoneCallback;
  private static final class OnStrokeDoneCallback extends NativeCallback
  {
    public OnStrokeDoneCallback(InkSamplerListener target)
    {
      this.target = target;
      this.callInterface = new CallInterface();
    }
   
    protected NativeFunctionCallInterface getCallInterface()
    {
      return callInterface;
    }
    
    /**
     * Reads a single stroke index and forwards it; no InkSampler wrapper is created for this
     * event.
     */
    protected void invoke()
    {
      callInterface.engine.get();
      callInterface.target.get();
      final int strokeIndex = callInterface.strokeIndex.get();
      target.onStrokeDone(strokeIndex);
      
      callInterface.retval.set();
    }
    
    private static final class CallInterface extends NativeFunctionCallInterface
    {
      final NativeFunctionCallInterface.Void retval = new NativeFunctionCallInterface.Void(this);
      
      final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
      final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
      final ParameterList.Int32 strokeIndex = new ParameterList.Int32(this);
    }
    
    private final InkSamplerListener target;
    private final CallInterface callInterface;
  }
  
  private final OnStrokeDetachedCallback onStrokeDetachedCallback;
  private static final class OnStrokeDetachedCallback extends NativeCallback
  {
    public OnStrokeDetachedCallback(InkSamplerListener target)
    {
      this.target = target;
      this.callInterface = new CallInterface();
    }
   
    protected NativeFunctionCallInterface getCallInterface()
    {
      return callInterface;
    }
    
    /**
     * Same pattern as the stroke-done callback, with the index forwarded to onStrokeDetached.
     */
    protected void invoke()
    {
      callInterface.engine.get();
      callInterface.target.get();
      final int strokeIndex = callInterface.strokeIndex.get();
      target.onStrokeDetached(strokeIndex);
      
      callInterface.retval.set();
    }
    
    private static final class CallInterface extends NativeFunctionCallInterface
    {
      final NativeFunctionCallInterface.Void retval = new NativeFunctionCallInterface.Void(this);
      
      final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
      final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
      final ParameterList.Int32 strokeIndex = new ParameterList.Int32(this);
    }
    
    private final InkSamplerListener target;
    private final CallInterface callInterface;
  }
}
