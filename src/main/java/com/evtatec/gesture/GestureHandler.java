/*
 * Bridges native gesture-handler calls to overridable Java methods. The constructor builds three
 * native callbacks, puts their entry addresses into a three-slot table and registers that table
 * with the engine for this object under the gesture-handler interface ID. When the engine calls a
 * slot, the matching callback wraps the native handle in a temporary GestureRecognizer or
 * GestureResults, calls added, removed or onResults on the handler, disposes the wrapper and
 * writes the return value back. Subclasses override those three methods, and the callbacks are
 * destroyed when the handler is finalized.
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

public class GestureHandler extends UserObject {
	
	/**
	 * Order matters here: each callback is initialized before its address is read into the table,
	 * and the table is registered only after all three slots are filled, so registration always
	 * sees a complete table.
	 */
	protected GestureHandler(Engine e) throws NullPointerException {
		super(e);
		init();
		addedCallback = new AddedCallback(this);
		removedCallback = new RemovedCallback(this);
		onResultsCallback = new OnResultsCallback(this);
		addedCallback.initialize();
		removedCallback.initialize();
		onResultsCallback.initialize();
		// Slot 0 maps to added, 1 to removed and 2 to onResults, and swapping entries would send
		// native calls to the wrong method.
		interfaceFunctions = OpaquePointer.newArray(3);
		interfaceFunctions[0].set(addedCallback.getAddress());
		interfaceFunctions[1].set(removedCallback.getAddress());
		interfaceFunctions[2].set(onResultsCallback.getAddress());
		IUserObjectInvoker.registerInterface(this, VO_GESTURE_I.VO_IGestureHandler.getValue(), interfaceFunctions);
	}
	
	/**
	 * The native callbacks live as long as this handler and are released only when the garbage
	 * collector finalizes it, after the base class finalizer has run.
	 */
	@Override
	protected void finalize() {
		super.finalize();
		addedCallback.destroy();
		removedCallback.destroy();
		onResultsCallback.destroy();
	}

	/**
	 * The default does nothing. The recognizer passed in is disposed as soon as this returns, so
	 * overrides must not keep it.
	 */
	protected void added(GestureRecognizer recognizer) {
		
	}
	
	protected void removed(GestureRecognizer recognizer) {
		
	}
	
	/**
	 * The value returned here goes back to the native caller as a 32-bit integer, and the default
	 * is 0. The results wrapper is disposed right after this returns.
	 */
	protected int onResults(GestureResults results) {
		return 0;
	}

	private final AddedCallback addedCallback;
	private final RemovedCallback removedCallback;
	private final OnResultsCallback onResultsCallback;
	private final OpaquePointer[] interfaceFunctions;
	
	private static final class AddedCallback extends NativeCallback {

		public AddedCallback(GestureHandler target) {
			this.target = target;
			this.callInterface = new CallInterface();
		}
		
		@Override
		protected NativeFunctionCallInterface getCallInterface() {
			return this.callInterface;
		}

		@Override
		protected void invoke() {
			// The engine and target arguments are read but unused, because the handler to call
			// comes from the field set at construction.
			this.callInterface.engine.get();
			this.callInterface.target.get();
			long hRecognizer = this.callInterface.recognizer.get();
			// Wraps the native handle only for the duration of this call.
			GestureRecognizer recognizer = new GestureRecognizer(this.target.getEngine(), hRecognizer);
			this.target.added(recognizer);
			recognizer.dispose();
			this.callInterface.retval.set();
		}
		
		private final GestureHandler target;
		private final CallInterface callInterface;
		
		private static final class CallInterface extends NativeFunctionCallInterface {
			/**
			 * The fields are declared as return value, then engine, target and recognizer, which
			 * are the same arguments invoke reads.
			 */
			final NativeFunctionCallInterface.Void retval = new NativeFunctionCallInterface.Void(this);
			final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
			final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
			final ParameterList.OpaquePointer recognizer = new ParameterList.OpaquePointer(this);
		}
		
	}

	private static final class RemovedCallback extends NativeCallback {

		public RemovedCallback(GestureHandler target) {
			this.target = target;
			this.callInterface = new CallInterface();
		}

		@Override
		protected NativeFunctionCallInterface getCallInterface() {
			return this.callInterface;
		}

		@Override
		protected void invoke() {
			this.callInterface.engine.get();
			this.callInterface.target.get();
			long hRecognizer = this.callInterface.recognizer.get();
			// Same wrap, call and dispose sequence as AddedCallback, routed to removed.
			GestureRecognizer recognizer = new GestureRecognizer(this.target.getEngine(), hRecognizer);
			this.target.removed(recognizer);
			recognizer.dispose();
			this.callInterface.retval.set();
		}
		
		private final GestureHandler target;
		private final CallInterface callInterface;

		private static final class CallInterface extends NativeFunctionCallInterface {
			final NativeFunctionCallInterface.Void retval = new NativeFunctionCallInterface.Void(this);
			final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
			final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
			final ParameterList.OpaquePointer recognizer = new ParameterList.OpaquePointer(this);
		}
		
	}
	
	private static final class OnResultsCallback extends NativeCallback {

		public OnResultsCallback(GestureHandler target) {
			this.target = target;
			this.callInterface = new CallInterface();
		}
		
		@Override
		protected NativeFunctionCallInterface getCallInterface() {
			return this.callInterface;
		}

		@Override
		protected void invoke() {
			this.callInterface.engine.get();
			this.callInterface.target.get();
			long hResults = this.callInterface.results.get();
			GestureResults results = new GestureResults(this.target.getEngine(), hResults);
			int retval = this.target.onResults(results);
			results.dispose();
			this.callInterface.retval.set(retval);
		}
		
		private final GestureHandler target;
		private final CallInterface callInterface;
		
		private static final class CallInterface extends NativeFunctionCallInterface {
			/**
			 * Unlike the other two callbacks, the return slot is a 32-bit integer rather than
			 * void, so it can carry the value of onResults back to the native caller.
			 */
			final ParameterList.Int32 retval = new ParameterList.Int32(this);
			final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
			final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
			final ParameterList.OpaquePointer results = new ParameterList.OpaquePointer(this);
		}
		
	}
	
}
