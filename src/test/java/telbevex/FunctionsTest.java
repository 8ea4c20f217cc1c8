/*
 * Checks the static helpers of Functions against values worked by hand. It covers Gamma at whole,
 * half and negative arguments, and the Prior density for choices 0 to 7 at a single theta. It also
 * checks the inclusive bounds of choice 5 and the min, max and maxFreq helpers.
 */
package telbevex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * The rules the Calculate and Draw prior jobs rest on, worked out by hand.
 */
class FunctionsTest {

	/**
	 * Prior takes its two parameters as text fields, so each string is wrapped in a fresh
	 * JTextField; tests pass "" where they give no value.
	 */
	static double prior(double theta, int choice, String first, String second) {
		return Functions.Prior(theta, choice, new JTextField(first), new JTextField(second));
	}

	@Test
	void gammaMatchesKnownValues() {
		// Gamma(5) = 4! = 24 and Gamma(0.5) = sqrt(pi).
		assertEquals(24.0, Functions.Gamma(5), 1e-9);
		assertEquals(Math.sqrt(Math.PI), Functions.Gamma(0.5), 1e-9);
		// below 0.5 the reflection formula: Gamma(-0.5) = -2 sqrt(pi)
		assertEquals(-2 * Math.sqrt(Math.PI), Functions.Gamma(-0.5), 1e-9);
	}

	@Test
	void eachPriorDensityAtAPoint() {
		assertEquals(1 / (Math.sqrt(2 * Math.PI) * 0.1), prior(0.5, 0, "0.5", "0.1"), 1e-9);
		// scaled Gaussian: rho = 1/0.5 - 1 = 1 is the mean, Jacobian 1/0.25
		assertEquals(1 / (Math.sqrt(2 * Math.PI) * 0.5 * 0.25), prior(0.5, 1, "1", "0.5"), 1e-9);
		// Beta(2,3) at 0.5: 4!/(1! 2!) * 0.5 * 0.25
		assertEquals(1.5, prior(0.5, 2, "2", "3"), 1e-9);
		assertEquals(0.84, prior(0.3, 3, "", ""), 1e-12);
		assertEquals(1.0, prior(0.0, 4, "1", "0"), 1e-12);
		assertEquals(0.7, prior(0.9, 6, "0.7", ""), 1e-12);
		// Choice 7 yields density 0.
		assertEquals(0.0, prior(0.5, 7, "1", "1"));
	}

	@Test
	void uniformBoundsAreInclusive() {
		// With a = 0.2 and b = 0.4, both ends give 1, and 0.01 past either end gives 0.
		assertEquals(1.0, prior(0.2, 5, "0.2", "0.4"));
		assertEquals(1.0, prior(0.4, 5, "0.2", "0.4"));
		assertEquals(0.0, prior(0.41, 5, "0.2", "0.4"));
		assertEquals(0.0, prior(0.19, 5, "0.2", "0.4"));
	}

	@Test
	void minMaxAndMaxFreq() {
		double[] values = {3, -1, 7, 2};
		assertEquals(-1, Functions.getMin(values));
		assertEquals(7, Functions.getMax(values));
		// Only the second column counts: of 1, 5 and 2 the largest is 5, while the 9 in the first
		// column is ignored.
		assertEquals(5, Functions.maxFreq(new double[][] {{9, 1}, {0, 5}, {8, 2}}));
	}
}
