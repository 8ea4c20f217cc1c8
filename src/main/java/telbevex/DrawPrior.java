/*
 * Plots the shape of the prior selected in Main over [0,1] when its action fires. It checks that
 * the needed parameters are filled in, then samples the chosen density on a fixed grid into that
 * prior's own chart series. Most branches scan the grid twice, first to find the peak and then to
 * add each value divided by it, so the plotted curve tops out at 1. Index 3 needs no parameters,
 * and index 6 needs only prior1.
 */
package telbevex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class DrawPrior implements ActionListener{
	Main main;
	
	public DrawPrior(Main main) {
		super();
		this.main = main;
	}

public void actionPerformed(ActionEvent e) {
    double priorChoice = main.prior.getSelectedIndex();    
    if(priorChoice!=3.0 && (main.prior1.getText().isEmpty() || (priorChoice!=6.0 && main.prior2.getText().isEmpty()))) {
    	JOptionPane.showMessageDialog(main.frame, "Fill in all necessary data to proceed", "Error", JOptionPane.WARNING_MESSAGE);
    	return;
    }
    main.xAxis.setAutoRange(true);

double prob = 0.0;

if (priorChoice==0.0) {
	main.gauss.clear();
	double maks = 0.0;
	double exp = Double.parseDouble(main.prior1.getText());
	double un = Double.parseDouble(main.prior2.getText());
	// Normal density with mean prior1 and standard deviation prior2, sampled in steps of 0.001
	// from 0 to about 1.
	for(double t=0.0; t<1.001; t=t+0.001) {
		double exponent = (-(t-exp)*(t-exp))/(2*un*un);
		prob = (1/(Math.sqrt(2*Math.PI)*un))*Math.exp(exponent);
		if(maks<prob) maks = prob;
	}	

	for(double t=0.0; t<1.001; t=t+0.001) {	
	double exponent = (-(t-exp)*(t-exp))/(2*un*un);
	prob = ((1/(Math.sqrt(2*Math.PI)*un))*Math.exp(exponent))/maks;
	main.gauss.add(t, prob);
    main.xAxis.setRange(0.0, 1.0);
	}

}

if (priorChoice==1.0) {
	main.gaussS.clear();
	double maks = 0.0;
	double rho = Double.parseDouble(main.prior1.getText());
	double un = Double.parseDouble(main.prior2.getText());
	for(double t=0.0; t<1.005; t=t+0.005) {	
		// Density of t when 1/t − 1 is normal with mean prior1 and SD prior2; the 1/t² factor
		// comes from that change of variable. For example, t = 0.5 maps to 1/t − 1 = 1.
		double exponent = -(1/(2*un*un))*Math.pow((1/t-1-rho),2.0);
		prob = (1/(Math.sqrt(2*Math.PI)*un*t*t))*Math.exp(exponent);
		if(maks<prob) maks = prob;
	}
	
	for(double t=0.0; t<1.005; t=t+0.005) {	
		double exponent = -(1/(2*un*un))*Math.pow((1/t-1-rho),2.0);
		prob = ((1/(Math.sqrt(2*Math.PI)*un*t*t))*Math.exp(exponent))/maks;
		main.gaussS.add(t, prob);
        main.xAxis.setRange(0.0, 1.0);
	}
    
}

if (priorChoice==2.0) {
	main.betaa.clear();
	double maks = 0.0;
	double alpha = Double.parseDouble(main.prior1.getText());
	double beta = Double.parseDouble(main.prior2.getText());
	for(double k=0.001; k<1.001; k=k+0.001) {	
		// Beta density with shapes prior1 and prior2 built from Functions.Gamma. The grid starts
		// at 0.001, so k = 0 is never evaluated.
		prob = (Functions.Gamma(alpha+beta)/(Functions.Gamma(alpha)*Functions.Gamma(beta)))*Math.pow(k,(alpha-1.0))*Math.pow((1.0-k),(beta-1.0));
		if(maks<prob) maks = prob;
	}
	for(double k=0.001; k<1.001; k=k+0.001) {
		prob = ((Functions.Gamma(alpha+beta)/(Functions.Gamma(alpha)*Functions.Gamma(beta)))*Math.pow(k,(alpha-1.0))*Math.pow((1.0-k),(beta-1.0)))/maks;
		main.betaa.add(k, prob);
        main.xAxis.setRange(0.0, 1.0);
        main.yAxis.setLowerMargin(0.0);
	}	
}

if(priorChoice==3.0){
	main.betaS.clear();
	for(double k=0.001; k<1.001; k=k+0.001) {	
		// 4k(1−k) already peaks at 1 when k = 0.5, so this branch has no normalization pass.
		prob = (k-k*k)*4.0;
		main.betaS.add(k, prob);
		main.xAxis.setRange(0.0, 1.0);
		main.yAxis.setLowerMargin(0.0);
	}	
}

if (priorChoice==4.0) {
	main.sig.clear();
	double maks = 0.0;
	double alpha = Double.parseDouble(main.prior1.getText());
	double beta = Double.parseDouble(main.prior2.getText());
	
	for(double k=0.001; k<1.001; k=k+0.001) {
		// A logistic curve in k scaled by 2, then normalized by its peak in the second loop.
		prob = (2/(1+Math.pow(Math.E,-alpha*k+beta)));
		if(maks<prob) maks = prob;}
	
	for(double k=0.001; k<1.001; k=k+0.001) {
		prob = ((2/(1+Math.pow(Math.E,-alpha*k+beta))))/maks;
		main.sig.add(k, prob);}
	
	main.xAxis.setRange(0.0, 1.0);
}

if (priorChoice==5.0) {
	main.uniform.clear();
	double alpha = Double.parseDouble(main.prior1.getText());
	double beta = Double.parseDouble(main.prior2.getText());
	for(double k=0.001; k<1.001; k=k+0.001) {
		// Height 1 inside [prior1, prior2] and 0 elsewhere, with no normalization.
		if(k>=alpha && k<=beta)
		prob = 1.0; else prob = 0.0;
		main.uniform.add(k, prob);}
	
	main.xAxis.setRange(0.0, 1.0);
}

if (priorChoice==6.0) {
	main.constt.clear();
	
	double constt = Double.parseDouble(main.prior1.getText());
	
	for(double k=0.001; k<1.001; k=k+0.001) {
		// Constant height prior1, not normalized. The y range is fixed to 0–1.05 only while the
		// uniform series is empty.
		prob = constt;
		main.constt.add(k, prob);}
	
	main.xAxis.setRange(0.0, 1.0);
	if(main.uniform.isEmpty()) main.yAxis.setRange(0.0, 1.05); else return;
}

}
}
