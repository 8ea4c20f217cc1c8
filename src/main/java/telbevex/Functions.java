/*
 * Static numeric helpers: a Gamma function, a prior density evaluator that reads its two
 * parameters from Swing text fields, and max/min scans over arrays. Prior calls Gamma for its
 * Beta-density case, and the other methods stand alone.
 */
package telbevex;

import javax.swing.JTextField;

public class Functions {

	public Functions() {
	}

	/** Euler Gamma Function
	 * @param x - value of x for which the value of the function is calculated
	 * @return	Gamma(x)
	 */
	
	public static double Gamma(double x){
		// These coefficients are summed in the series below and are paired with g = 7 in t, so the
		// two must change together.
		double[] p = {
				0.99999999999980993, 
				676.5203681218851, 
				-1259.1392167224028, 
				771.32342877765313,
				-176.61502916214059, 
				12.507343278686905, 
				-0.13857109526572012, 
				9.9843695780195716e-6, 
				1.5056327351493116e-7};
		int g=7;
		// Reflection formula for x < 0.5
		if(x < 0.5) return Math.PI / (Math.sin(Math.PI * x) * Gamma(1-x));

		// For x >= 0.5 the series works on x-1; for example, Gamma(3) is evaluated at x = 2 and
		// should come out near 2.
		x -= 1;
		double a = p[0];
		double t = x+g+0.5;
		for(int i = 1; i < p.length; i++){
			a += p[i]/(x+i);
		}

		return Math.sqrt(2*Math.PI) * Math.pow(t, x+0.5) * Math.exp(-t) * a;
	}

	/**
	 * Gives a distribution of prior function
	 * @param theta Probabilities
	 * @param priorChoice Prior Radio button index
	 * @return value of the chosen prior at theta
	 */

	public static double Prior(double theta, double priorChoice, JTextField firstField, JTextField secondField) {
		// This stays 0.0 when priorChoice matches none of 0 to 6. priorChoice is a double compared
		// with whole numbers, and any field text that parseDouble rejects throws
		// NumberFormatException to the caller.
		double p_theta_j = 0.0;

		if (priorChoice == 0) {
			double exp = Double.parseDouble(firstField.getText());
			double un = Double.parseDouble(secondField.getText());

			double exponent= -(theta-exp)*(theta-exp)/(2*un*un);	
			p_theta_j = (1/(Math.sqrt(2*Math.PI)*un)) * Math.exp(exponent);
		}

		if (priorChoice == 1) {
			double rho = Double.parseDouble(firstField.getText());
			double un = Double.parseDouble(secondField.getText());

			// This is a normal density on 1/theta - 1 centred at the first field, multiplied below
			// by the 1/theta² change-of-variable factor.
			double exponent= (-1 / (2*un*un)) * Math.pow((1/theta - 1 - rho ), 2);
			p_theta_j = (1/(Math.sqrt(2*Math.PI)*un*theta*theta)) * Math.exp(exponent);
		}

		if (priorChoice == 2) {
			double alpha = Double.parseDouble(firstField.getText());
			double beta = Double.parseDouble(secondField.getText());
		
			// This is the Beta(alpha, beta) density; for example, alpha = beta = 1 gives
			// Gamma(2)/(Gamma(1)²)·1·1 = 1 for every theta.
			p_theta_j = Functions.Gamma(alpha+beta) / (Functions.Gamma(alpha) * Functions.Gamma(beta)) * 
					Math.pow(theta , alpha-1 ) * Math.pow((1-theta), beta-1);
		}

		if (priorChoice == 3) {
			// a = 0 & b = 1
			p_theta_j = 4*(theta-theta*theta);
		}
		if (priorChoice == 4) {
			double alpha = Double.parseDouble(firstField.getText());
			double beta = Double.parseDouble(secondField.getText());
			// For example, alpha = beta = 0 gives 2/(1+1) = 1 at any theta.
			p_theta_j = 2 / (1 + Math.pow(Math.E, (-alpha*theta + beta) ));
		}
		if (priorChoice == 5) {
			double alpha = Double.parseDouble(firstField.getText());
			double beta = Double.parseDouble(secondField.getText());
			
			if (theta >= alpha && theta <= beta ) {
				p_theta_j = 1.0;
			}
			else {
				p_theta_j = 0.0;
			}
		}
		if (priorChoice == 6) {
			double constt = Double.parseDouble(firstField.getText());
			p_theta_j = constt;
		}

		return p_theta_j;
	}

	public static double getMax(double[] inputArray){ 
		// An empty array throws ArrayIndexOutOfBoundsException here, and getMin and maxFreq behave
		// the same way.
		double maxValue = inputArray[0]; 

		for(int i=1;i < inputArray.length;i++){ 
			if(inputArray[i] > maxValue){ 
				maxValue = inputArray[i]; 
			} 
		} 
		return maxValue; 
	}

	public static double getMin(double[] inputArray){ 
		double minValue = inputArray[0]; 

		for(int i=1;i < inputArray.length;i++){ 
			if(inputArray[i] < minValue){ 
				minValue = inputArray[i]; 
			} 
		} 
		return minValue; 

	}
	
	public static double maxFreq(double[][] input) {
		// Only column 1 of each row is scanned and its largest value returned, so every row needs
		// at least two entries.
		double max = input[0][1];
		for (int i = 1; i < input.length; i++) {
			if(input[i][1] > max) {
				max = input[i][1];
			}
		}
		return max;
	}
}
