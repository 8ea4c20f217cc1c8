/*
 * When its action fires, the listener reads model parameters from the Main form and runs K Monte
 * Carlo realizations. Each realization scatters N and G hits over a 10×10×10 grid of cells until
 * the combined yield reaches the target. The results go back to Main as dose histograms, per-cell
 * hit statistics, and mean doses and yields with uncertainties. Input is checked in one of two
 * modes: userData takes a fixed theta from the form, while usePriors draws a fresh theta for every
 * hit from the chosen prior. Working values live in instance fields that are reset at the start of
 * each run, so a second click does not add to the first.
 */
package telbevex;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Algorithm implements ActionListener{
	Main main;	

	double userTheta;                 //theta, rho, Yf - data checked by user
	double theta_j;
	double thetaSD;
	double prior1;
	double prior2;
	double p_j;
	double p_theta_j;
    double userRho;
    double rhoSD;
    double alpha;
    double beta;
    double gamma;
    double c;
    double aUn;
    double bUn;
    double gUn;
    double cUn;
	
	/**
	 * Per-cell hit counts for one realization: index [x][y][z][0] counts N hits in that cell and
	 * [1] counts G hits.
	 */
	int [][][][] T;
	
	double[] r; double[] d; // r - dose of radiation
	/**
	 * Rows of (dose value, number of realizations that ended at that dose), one row per distinct
	 * final G dose (rr) or N dose (dd).
	 */
	double[][] rr; double[][] dd;
	/**
	 * Index k holds the number of cells, summed over every realization, that ended with exactly k
	 * hits.
	 */
	ArrayList<Integer> statsN;
	ArrayList<Integer> statsG;
	int x, y, z, un, ug, priorChoice;
	double xi; // xi - random number compared with theta
	int K = 900; // number of realizations
	int i = 0; // counter
	/**
	 * Height of the proposal box in the rejection sampler; the accepted theta follow the prior's
	 * shape only where the prior stays at or below this value.
	 */
	double pmax = 25;
	double doseG, doseN, dose; // doses of radiation
	double Yg, Yn, yf, Y; double YgN; double YnN; double Ymax;
	double Cn;
	double Cg;
	double Ynsum, Ygsum, Dnsum, Dgsum;
	Color red;
	/**
	 * A value of 0 selects the linear (N) and linear-quadratic (G) yield curves, and 1 selects the
	 * saturating exponential ones.
	 */
	int whichCurve;
	
	public Algorithm(Main main) {
		super();
		this.main = main;
	}

	public void actionPerformed(ActionEvent arg0) {
		main.postDn.clear();//здесь мы очищаем все данные, идущие на построение графика
		main.postDg.clear();
		main.statisticsN.clear();
		main.statisticsG.clear();
		// Resets the realization counter and the running sums, so the means computed after the
		// loop cover only this run.
		i=0; Ygsum=0.0; Ynsum=0.0; Dnsum=0.0; Dgsum=0.0;
        red = new Color(239,49,49);
        Random rand = new Random();//это генератор псевдослучайных чисел
        
        
        //вызов окошки, которое сообщает про несоответствие данных
        if(main.userData.isSelected()) {
        // In userData mode all thirteen fields are required. Any empty one shows a warning, turns
        // the label of each empty field red, and aborts before anything is parsed.
        if( main.alpha.getText().isEmpty()||
            main.beta.getText().isEmpty()||
			main.gamma.getText().isEmpty()||
			main.spontaneous.getText().isEmpty()||
			main.assumedYng.getText().isEmpty()||
			main.thetaSD.getText().isEmpty()||
			main.givenRho.getText().isEmpty()||
			main.rhoSD.getText().isEmpty()||
			main.givenTheta.getText().isEmpty()||
			main.aUn.getText().isEmpty()||
			main.bUn.getText().isEmpty()||
			main.gUn.getText().isEmpty()||
			main.cUn.getText().isEmpty())

			{
			JFrame error = new JFrame("Error");
			JOptionPane.showMessageDialog(error,"Fill in all necessary data to proceed","Error", JOptionPane.WARNING_MESSAGE );            
			       if(main.assumedYng.getText().isEmpty()) main.assumedYngLabel.setForeground(red);
                   if(main.thetaSD.getText().isEmpty()) main.thetaSDLabel.setForeground(red);
                   if(main.rhoSD.getText().isEmpty()) main.rhoSDLabel.setForeground(red);
                   if(main.givenTheta.getText().isEmpty()) main.thetaLabel.setForeground(red);
			       if(main.givenRho.getText().isEmpty()) main.rhoLabel.setForeground(red);
                   if(main.alpha.getText().isEmpty()) main.alphaLabel.setForeground(red);
                   if(main.beta.getText().isEmpty()) main.betaLabel.setForeground(red);
                   if(main.gamma.getText().isEmpty()) main.gammaLabel.setForeground(red);
                   if(main.spontaneous.getText().isEmpty()) main.spontaneousLabel.setForeground(red);
                   if(main.aUn.getText().isEmpty()) main.aUnLabel.setForeground(red);
                   if(main.bUn.getText().isEmpty()) main.bUnLabel.setForeground(red);                   
                   if(main.gUn.getText().isEmpty()) main.gUnLabel.setForeground(red);
                   if(main.cUn.getText().isEmpty()) main.cUnLabel.setForeground(red);
			return; }
		
            thetaSD = Double.parseDouble(main.thetaSD.getText());
            userRho = Double.parseDouble(main.givenRho.getText());
            rhoSD = Double.parseDouble(main.rhoSD.getText());
            userTheta = Double.parseDouble(main.givenTheta.getText());
			// The target is taken 0.001 below the entered value: 0.5 becomes 0.499, so the hit
			// loop stops once Y ≥ 0.499.
			yf = Double.parseDouble(main.assumedYng.getText())-0.001;
            alpha = Double.parseDouble(main.alpha.getText());
			beta = Double.parseDouble(main.beta.getText());
			gamma = Double.parseDouble(main.gamma.getText());
			c = Double.parseDouble(main.spontaneous.getText());
            aUn = Double.parseDouble(main.aUn.getText());
			bUn = Double.parseDouble(main.bUn.getText());
            gUn = Double.parseDouble(main.gUn.getText());
			cUn = Double.parseDouble(main.cUn.getText());
       }
        
      //вызов окошки, которое сообщает про несоответствие данных, возникающее по причине отсутствия полей
       if(main.usePriors.isSelected()) {
       // Prior mode needs neither theta, rho nor their SDs. prior1 and prior2 are required unless
       // index 3 is selected, since that prior has no parameters.
       if( (main.assumedYng.getText().isEmpty() ||
       		main.alpha.getText().isEmpty() ||
    	    main.beta.getText().isEmpty() ||
    	    main.gamma.getText().isEmpty() ||
    	    main.spontaneous.getText().isEmpty() ||
    	    main.aUn.getText().isEmpty() ||
    	    main.bUn.getText().isEmpty() ||
    	    main.gUn.getText().isEmpty() ||
    	    main.cUn.getText().isEmpty() ||
    	    (main.prior.getSelectedIndex()!=3 && (main.prior1.getText().isEmpty() || main.prior2.getText().isEmpty())))) {
       		JFrame error = new JFrame("Error");
       		JOptionPane.showMessageDialog(error, "Fill in all necessary data to proceed", "Error", JOptionPane.WARNING_MESSAGE);
       		if(main.assumedYng.getText().isEmpty()) main.assumedYngLabel.setForeground(Color.RED);
       		if(main.alpha.getText().isEmpty()) main.alphaLabel.setForeground(red);
       		if(main.beta.getText().isEmpty()) main.betaLabel.setForeground(red);
		    if(main.gamma.getText().isEmpty()) main.gammaLabel.setForeground(red);
		    if(main.spontaneous.getText().isEmpty()) main.spontaneousLabel.setForeground(red);
		    if(main.aUn.getText().isEmpty()) main.aUnLabel.setForeground(red);
		    if(main.bUn.getText().isEmpty()) main.bUnLabel.setForeground(red);                   
	 	    if(main.gUn.getText().isEmpty()) main.gUnLabel.setForeground(red);
		    if(main.cUn.getText().isEmpty()) main.cUnLabel.setForeground(red);
		    return;
       	}
        priorChoice = main.prior.getSelectedIndex();
    	alpha = Double.parseDouble(main.alpha.getText());
		beta = Double.parseDouble(main.beta.getText());
		gamma = Double.parseDouble(main.gamma.getText());
		c = Double.parseDouble(main.spontaneous.getText());
		yf = Double.parseDouble(main.assumedYng.getText())-0.001;
        aUn = Double.parseDouble(main.aUn.getText());
        bUn = Double.parseDouble(main.bUn.getText());
        gUn = Double.parseDouble(main.gUn.getText());
        cUn = Double.parseDouble(main.cUn.getText());
        if(main.prior.getSelectedIndex()!=3) {
        prior1 = Double.parseDouble(main.prior1.getText());
        prior2 = Double.parseDouble(main.prior2.getText());
        }
       }
        int f = 0; int h=0;
        Ymax = 0;
        r = new double[K];
        d = new double[K];
        // These arrays have 901 rows, but only the first 100 are searched for a matching dose
        // below.
        rr = new double[901][2];
        dd = new double[901][2];
        statsN = new ArrayList<Integer>();
        statsG = new ArrayList<Integer>();
        // Seeds 100 zero slots so that a per-cell count from 0 to 99 can be tallied directly by
        // index.
        for(int d=0;d<100;d++) {
        	statsN.add(0);
        	statsG.add(0);
        }
        
        int u1=0;
        
        do {
        	
        	Y = 0.0;
        	Yg = 0.0;
        	Yn = 0.0;
        	doseG = 0.0;
        	doseN = 0.0;
        	
            // A fresh grid for each realization keeps hit counts from carrying over between
            // realizations.
            T = new int[10][10][10][2];
        	
            un=0; ug=0;
            int u = 0;
            
        // Each pass places one hit in one of the 1000 cells, chosen uniformly.
        do { // P3
        	x = rand.nextInt(10);
        	y = rand.nextInt(10);
        	z = rand.nextInt(10);
    		
    	if(!main.userData.isSelected()) {			
        // Rejection sampling proposes theta uniform in [0,1) and a height uniform in [0, pmax),
        // and keeps theta when the height does not exceed the prior's value there. For example, a
        // prior value of 5 at theta is accepted with chance 5/25 = 0.2.
        do { // P2
    theta_j = rand.nextDouble();
    p_j = rand.nextDouble()*pmax; // P4
    p_theta_j = Functions.Prior(theta_j, priorChoice, main.prior1, main.prior2);
        } while(p_j>p_theta_j);
    userTheta = theta_j;
    	}
        
    // Redraws xi until it differs from theta, so exactly one of the two branches below counts the
    // hit.
    do {
    xi = rand.nextDouble(); // P5
    }while(xi==userTheta);
        
        // With xi above theta the hit is N, which happens with probability 1−theta. The dose grows
        // by constN per hit: three N hits with constN 0.02 give doseN 0.06.
        if(xi>userTheta) {
    					T[x][y][z][0]=T[x][y][z][0]+1;
    					un++;
        				doseN = un*Double.parseDouble(main.constN.getText());
            }
            if(xi<userTheta) {
    					T[x][y][z][1]=T[x][y][z][1]+1;
                        ug++;
                        doseG = Double.parseDouble(main.constG.getText())*ug;
            }
            // Yg = c + beta·D + gamma·D² and Yn = c + alpha·D. Y is their sum, so it contains c
            // from each part.
            if(whichCurve==0) {
                Yg = c + beta*doseG + gamma*doseG*doseG;
                Yn = c + alpha*doseN;
            }
            if(whichCurve==1) {
                Yg = c + (Ymax-c)*(1-(Math.exp(-beta*doseG-gamma*doseG*doseG)));
                Yn = c + (Ymax-c)*(1-(Math.exp(-alpha*doseN)));
            }
            Y = Yg + Yn;
            u++;
        } while(Y<yf); // P9
    	// u1 totals the number of hit steps over all realizations.
    	u1 = u1+u;
        Ynsum = Ynsum + Yn;
        Ygsum = Ygsum + Yg;
        Dnsum = Dnsum + doseN;
        Dgsum = Dgsum + doseG;
        
        // Final doses of realization i; these arrays feed the histograms and the standard
        // deviations.
        r[i]=doseG; 
        d[i]=doseN;
        
        // For each cell with k hits, statsN[k] grows by one. Removing and re-adding at the same
        // index replaces the value and keeps the size at 100, so after 900 realizations each list
        // sums to 900 × 1000.
        for(int a = 0; a<10; a++){ // P10
        	for (int b = 0; b<10; b++){
        		for (int c = 0; c<10; c++){
        		if(statsN.size()!=0){
        		int freqN = T[a][b][c][0];
        		int g = statsN.get(freqN)+1;
        		statsN.remove(freqN);
        		statsN.add(freqN, g);
        		}
        		if(statsG.size()!=0){
        		int freqG = T[a][b][c][1];
        		int n = statsG.get(freqG)+1;
        		statsG.remove(freqG);
                statsG.add(freqG, n);
        		}	    
        			
        		}}}
        // Searches the first 100 rows for the same dose; a match increments its count and sets f
        // (G) or h (N).
        f=0; h=0;
        for(int i=0;i<100;i++) {
        	if(rr[i][0]==doseG) {
        		rr[i][1]=rr[i][1]+1;
        		f=1;
        	}
        	if(dd[i][0]==doseN) {
        		dd[i][1]=dd[i][1]+1;
        		h=1;
        	}
        }
      //все что выше - расчет функций вероятности и вывод их значений для построения графика.
        if(f==0) {
            int w=0;
        	while(rr[w][0]!=0) w++;
        	rr[w][0]=doseG;
        	rr[w][1]=1;
        }
        if(h==0) {
            int j=0;
        	while(dd[j][0]!=0) j++;
        	dd[j][0]=doseN;
        	dd[j][1]=1;
        }
        
        i++;
        } while (i<K); //K - 900 реализаций.
        
        double mn = 0.0; double minn = 100.0; double mg = 0.0; 
        double ming = 100.0; double lB = 0.0; // ming and minn -- минимальные центры бинов
        double minG = Functions.getMin(r);
        double maxG = Functions.getMax(r);
        // Nine bins plus one extra slot, because the maximum value itself lands on index binNumG.
        // For example, min 0 and max 9 give a bin size of 1, and G = 9 maps to index 9.
        int binNumG=9;
        double binSizeG=(maxG-minG)/binNumG;
        double[][] resultsG=new double[binNumG+1][2];
        for(double G : r){ // для каждого G определяем номер бина; значения вне диапазона выводятся на экран
           int bin = (int) ((G-minG)/binSizeG);
           if (bin<0) {
                 System.out.println("Smaller than min"+G);
           }
           else if (bin>=binNumG+1) {
                 System.out.println("Bigger: min max binsize bin G "+minG+" "+maxG+" "+binSizeG+" "+bin+" "+G);
           }
           else resultsG[bin][1] += 1.0;
        }

        double maxFreqG = Functions.maxFreq(resultsG); // расчет максимальной по частоте реализации.....
        
        for (int j=0; j<binNumG+1; j++){ // P11
           resultsG[j][0]=j*binSizeG+minG+0.5*binSizeG; // P12 центр бина = минимальное значение + размер бина*(j+0.5)
           resultsG[j][1]=resultsG[j][1]/maxFreqG; // нормировка на максимальную частоту
        }

        double minN = Functions.getMin(d);
        double maxN = Functions.getMax(d);
        // The N doses use twelve bins, again with one extra slot for the maximum value.
        int binNumN=12;
        double binSizeN=(maxN-minN)/binNumN;
        double[][] resultsN=new double[binNumN+1][2];
        for(double N : d){ // для каждого N определяем номер бина; значения вне диапазона выводятся на экран
           int bin1 = (int) ((N-minN)/binSizeN);
           if (bin1<0) {
                 System.out.println("Smaller than min"+N);
           }
           else if (bin1>=binNumN+1) {
                 System.out.println("Bigger: min max binsize bin N "+minN+" "+maxN+" "+binSizeN+" "+bin1+" "+N);
           }
           else resultsN[bin1][1] += 1.0;
        }

        double maxFreqN = Functions.maxFreq(resultsN); // расчет максимальной по частоте реализации.....
        
        for(int j=0; j<binNumN+1; j++){ // P11
           resultsN[j][0]=j*binSizeN+minN+0.5*binSizeN; // P12 центр бина = минимальное значение + размер бина*(j+0.5)
           resultsN[j][1]=resultsN[j][1]/maxFreqN; // нормировка на максимальную частоту
     	}
        	
        // Only bins with a nonzero normalized count and a nonzero centre are added to the chart
        // series.
        for (int i=0; i<binNumG+1; i++){ // P11
        	if (resultsG[i][1]!=0.0 && resultsG[i][0]!=0.0){
        		main.postDg.add(resultsG[i][0], resultsG[i][1]);
        	}
        }
           
    for (int j=0; j<binNumN+1; j++){ // P11
       if (resultsN[j][1]!=0.0 && resultsN[j][0]!=0.0){
    	   main.postDn.add(resultsN[j][0], resultsN[j][1]);
      }	
}

for(int i=0; i<binNumN+1 ; i++){ // największy środek binu
	if (mn<resultsN[i][0]){
		mn = resultsN[i][0];}}
 
for(int i=0; i<binNumG+1 ; i++){ // największy środek binu
if (mg<resultsG[i][0]){
	mg = resultsG[i][0];
	};} 

// The upper axis bounds sit a fixed margin past the largest bin centre: 0.2 for G and 0.4 for N.
main.xAxis2.setUpperBound(mg+0.2);
	main.xAxis2N.setUpperBound(mn+0.4);
if(mg>mn) lB = mg; else lB = mn;

// minn and ming start at 100, so they hold the smallest bin centre only when that centre is below
// 100.
for ( int uu=0; uu<binNumN+1; uu=uu+1){
		if(minn>resultsN[uu][0]) 
			minn = resultsN[uu][0];
			}

for ( int uu=0; uu<binNumG+1; uu=uu+1){
		if(ming>resultsG[uu][0]) 
			ming = resultsG[uu][0];
			}

if(ming-0.08<0.0) 
	main.xAxis2.setLowerBound(0.0);
else main.xAxis2.setLowerBound(ming-0.08);
// When the smallest N centre is below 0.08 the bound is minn−0.03; otherwise it is minn−0.4.
if(minn-0.08<0.0) main.xAxis2N.setLowerBound(minn-0.03);
else main.xAxis2N.setLowerBound(minn-0.4);

// Dividing by K gives the average number of cells per realization with exactly j hits, for j from
// 0 to 9. For example, 540000/900 = 600.
for(int j=0;j<10;j++) {
	main.statisticsN.add(j, statsN.get(j)/(double)K);
	System.out.println("N: "+j+" "+statsN.get(j)/(double)K);
}

for(int j=0;j<10;j++) {
	main.statisticsG.add(j, statsG.get(j)/(double)K);
	System.out.println("G: "+j+" "+statsG.get(j)/(double)K);
}

// Here i equals K, so these are the means over all realizations, rounded to three decimals.
double Dg = Dgsum/i; Dg=Math.round(Dg*1000.0)/1000.0; // rounding to 3 decimal places
double Dn = Dnsum/i; Dn=Math.round(Dn*1000.0)/1000.0;
double D1 = (Dnsum+Dgsum)/i; D1=Math.round(D1*1000.0)/1000.0;
double uDg = 0.0;
double uDn = 0.0;
 
for(int j=0; j<K; j++){
uDg = uDg+Math.pow((r[j]-Dg),2.0);
uDn = uDn+Math.pow((d[j]-Dn),2.0);
}
// Sample standard deviation with a K−1 divisor, taken about the rounded means.
uDg =  Math.round(Math.sqrt(uDg/(K-1))*1000.0)/1000.0;
uDn =  Math.round(Math.sqrt(uDn/(K-1))*1000.0)/1000.0;

// The total dose uncertainty is the root sum of squares: 0.03 and 0.04 give 0.05.
double uD = Math.round(Math.sqrt(Math.pow(uDn, 2)+Math.pow(uDg, 2))*1000.0)/1000.0;

main.doseG.setText(Dg+" "+'±'+" "+uDg);
main.doseN.setText(Dn+" "+'±'+" "+uDn);
main.doseNG.setText(D1+" "+'±'+" "+uD);

double yg = Ygsum/i; yg=Math.round(yg*1000.0)/1000.0;
double yn = Ynsum/i; yn=Math.round(yn*1000.0)/1000.0;
double y = (yg+yn); y=Math.round(y*1000.0)/1000.0;

// Re-reads the parameters into locals that shadow the fields, so both input modes use the current
// form text.
double alpha = Double.parseDouble(main.alpha.getText()); 
double beta = Double.parseDouble(main.beta.getText()); 
double gamma = Double.parseDouble(main.gamma.getText());
double aUn = Double.parseDouble(main.aUn.getText());
double bUn = Double.parseDouble(main.bUn.getText());
double gUn = Double.parseDouble(main.gUn.getText());
double cUn = Double.parseDouble(main.cUn.getText());

// First-order propagation for Yn = c + alpha·D, whose partial derivatives 1, D and alpha weight
// cUn, aUn and uDn.
double uyn = Math.sqrt((Math.pow(cUn,2)+alpha*alpha*uDn*uDn+Dn*Dn*aUn*aUn));
// For Yg = c + beta·D + gamma·D² the partials are 1, D, D² and beta+2·gamma·D, weighting cUn, bUn,
// gUn and uDg.
double uyg = Math.sqrt(((cUn*cUn)+Dg*Dg*bUn*bUn+Math.pow(Dg, 4)*gUn*gUn+Math.pow((beta+2*gamma*Dg),2)*uDg*uDg));
double uy = Math.sqrt(uyn*uyn+uyg*uyg);
// Rounding happens only after uy is combined, so the total uses the unrounded parts.
uyn = Math.round(uyn*1000.0)/1000.0;
uyg = Math.round(uyg*1000.0)/1000.0;
uy = Math.round(uy*1000.0)/1000.0;

main.aberrFreqG.setText(yg+" "+'±'+" "+uyg);
main.aberrFreqN.setText(yn+" "+'±'+" "+uyn);
main.aberrAll.setText(y+" "+'±'+" "+uy);

main.graph.setVisible(true);

	}

}
