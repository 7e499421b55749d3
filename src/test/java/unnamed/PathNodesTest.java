/*
 * Checks the value semantics of two path command classes and the clamping of ScaledCurve. Both
 * curves are built over one CurveOwner whose two functions are x * 2 and x + 10, with a range of 0
 * to 1. Kind 0 is used as a DoubleFunction and kind 1 through apply.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The vector path commands and the clamped transfer functions of an RGB colour space. */
@RunWith(RobolectricTestRunner.class)
public class PathNodesTest {
	@Test
	public void commandsCompareHashAndPrintByTheirPoints() {
		ReflectiveCurveTo curve = new ReflectiveCurveTo(1f, 2f, 3f, 4f);
		assertEquals(curve, new ReflectiveCurveTo(1f, 2f, 3f, 4f));
		assertEquals(curve.hashCode(), new ReflectiveCurveTo(1f, 2f, 3f, 4f).hashCode());
		assertNotEquals(curve, new ReflectiveCurveTo(1f, 2f, 4f, 3f));
		// Equality compares the floats' bits, so 0 and -0 differ while NaN equals NaN.
		assertNotEquals(new RelativeVerticalTo(0f), new RelativeVerticalTo(-0f));
		assertEquals(new RelativeVerticalTo(Float.NaN), new RelativeVerticalTo(Float.NaN));
		assertEquals("ReflectiveCurveTo(x1=1.0, y1=2.0, x2=3.0, y2=4.0)", curve.toString());
		assertEquals("RelativeVerticalTo(dy=-2.5)", new RelativeVerticalTo(-2.5f).toString());
		assertTrue(curve.isCurve);
		assertFalse(curve.isQuad);
		assertFalse(new RelativeVerticalTo(1f).isCurve);
	}

	@Test
	public void forwardCurveClampsItsResultAndInverseClampsItsInput() {
		CurveOwner owner = new CurveOwner(x -> x * 2, x -> x + 10, 0f, 1f);
		DoubleFunction oetf = new ScaledCurve(owner, (byte) 0);
		assertEquals(0.8, oetf.invoke(0.4), 1e-9);
		// Kind 0 applies x * 2 and then clamps the result: 0.7 gives 1.4, which is cut to the
		// upper bound 1.0.
		assertEquals(1.0, oetf.invoke(0.7), 1e-9);
		ScaledCurve eotf = new ScaledCurve(owner, (byte) 1);
		assertEquals(10.5, eotf.apply(0.5), 1e-9);
		// Kind 1 clamps its input to 0..1 before adding 10: 3.0 becomes 1.0 and gives 11.0, and
		// -3.0 becomes 0.0 and gives 10.0.
		assertEquals(11.0, eotf.apply(3.0), 1e-9);
		assertEquals(10.0, eotf.apply(-3.0), 1e-9);
	}
}
