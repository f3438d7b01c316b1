import com.evtatec.engine.Engine;
import com.evtatec.gesture.DeviceType;
import com.evtatec.gesture.GestureHandler;
import com.evtatec.gesture.GestureRecognizer;
import com.evtatec.gesture.GestureResult;
import com.evtatec.gesture.GestureResults;
import com.evtatec.gesture.InkSampler;
import com.evtatec.gesture.PointerType;
import com.evtatec.ink.IInkStrokeSet;
import com.evtatec.ink.Ink;
import com.evtatec.ink.InkStrokeFormat;

import java.lang.reflect.Field;

/**
 * The library's example: a sampler on an ink, with a recognizer whose handler prints each gesture.
 * It draws a short scribble, a straight line across it and a tap. Run it after the build with
 * java -cp target/classes example/GestureExample.java
 */
public class GestureExample {

	public static void main(String[] args) throws Exception {
		final Engine engine = Engine.create();
		final InkSampler sampler = InkSampler.create(Ink.create(engine));
		final GestureRecognizer recognizer = GestureRecognizer.create(engine);
		recognizer.setHandler(new GestureHandler(engine) {
			@Override
			protected int onResults(GestureResults results) {
				for (int i = 0; i < results.getCount(); ++i) {
					final GestureResult result = results.getAt(i);
					System.out.printf("%s (%s, %s) score %.2f, stroke %d, hot spot (%.0f, %.0f), selects %d stroke(s)%n",
							name(result.getType()), name(result.getIntent()), name(result.getGeometry()), result.getScore(),
							result.getFirstStroke(), result.getHotSpot().x, result.getHotSpot().y,
							((IInkStrokeSet) result.getSelection()).getStrokeCount());
				}
				return 0;
			}
		});
		sampler.setHandler(recognizer);
		sampler.registerDevice(1, DeviceType.DIGITAL_PEN, InkStrokeFormat.create(engine));
		sampler.registerPointer(1, 1, PointerType.PEN);

		// a short scribble, as handwriting: no gesture
		sampler.pointerDown(1, 1, new Object[] { 10f, 20f });
		for (int x = 15; x <= 40; x += 5)
			sampler.pointerMove(1, 1, new Object[] { Integer.valueOf(x), Long.valueOf(x % 10 == 0 ? 22 : 40) });
		sampler.pointerUp(1, 1);
		// a straight line across it: a strike-through
		sampler.pointerDown(1, 1, new float[] { 0, 30 });
		sampler.pointerMove(1, 1, new float[] { 25, 30 });
		sampler.pointerUp(1, 1, new float[] { 50, 30 });
		// a tap
		sampler.pointerDown(1, 1, new float[] { 60, 60 });
		sampler.pointerUp(1, 1);

		System.out.println("strokes drawn: " + sampler.getStrokeCount());
	}

	/**
	 * The name of a constant, as its class declares it.
	 */
	static String name(Object constant) {
		for (Field field : constant.getClass().getFields())
			try {
				if (field.get(null) == constant)
					return field.getName();
			} catch (IllegalAccessException e) {
				// not a readable constant
			}
		return String.valueOf(constant);
	}

}
