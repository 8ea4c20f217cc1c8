/*
 * Builds and wires the Swing interface for estimating absorbed dose split into a neutron part and
 * a gamma part. The top panel takes a measured aberration frequency and the coefficients and
 * uncertainties of two calibration curves. The centre panel chooses between a prior distribution
 * over θ, drawn on a chart, and directly entered θ/ρ values. The bottom panel and a second window
 * hold the result fields and the dose and damage-count charts. Calculation, drawing, file handling
 * and option switching are handed to listener objects built with this Main, which share its
 * package-visible fields. The main method sets the look and feel, then builds everything on the
 * event dispatch thread.
 */
package telbevex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.miginfocom.swing.MigLayout;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYBarPainter;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * All fields are package-private, so the listener classes that receive this Main, such as
 * Algorithm, DrawPrior and OpenFile, can reach the components and series directly.
 */
public class Main {
	
	/*		windows		*/
	
	JFrame frame, graph;
	/**
	 * topPanel, centerPanel and bottomPanel fill the north, centre and south of frame.
	 * postGraphPanel and statistics go into the second window, graph.
	 */
	JPanel topPanel,bottomPanel,centerPanel,glass,postGraphPanel,statistics;
	
	/*		buttons		*/
	
	JButton goButton, drawPrior, defaultP, clearAll, clearGraph, openFile, saveFile, info;
	
	/*		combo box		*/
	
	JComboBox<String> prior;
	/**
	 * The order of these entries is significant. The combo-box item listener and the prior
	 * information listener both branch on the selected index 0–6 in exactly this order, so
	 * reordering or inserting entries means changing those branches too.
	 */
	String priors[]={"Gaussian", "Scaled Gaussian", "Beta", "Simplified Beta", "Sigmoidal", "Uniform", "Constant"};
	
	/*		text fields		*/
	
	JTextField givenTheta, givenRho, priorTheta, thetaSD, rhoSD, doseG, doseN, doseNG, 
	aberrFreqN, aberrFreqG, aberrAll, assumedYng, alpha, beta, gamma, spontaneous, prior1, prior2, maximum, aUn, bUn, gUn, cUn;
	
	/*		labels		*/
	
	JLabel thetaLabel, thetaSDLabel, priorThetaLabel, rhoLabel, rhoSDLabel, loading, piorLabel, priorEqLabel, infoUserData, infoPrior, doseNLabel, doseGLabel,
	doseNGLabel, aberrFreqNLabel, aberrFreqGLabel, aberrAllLabel, assumedYngLabel, assumedText, CalibrationLabel, YeqLabel, alphaLabel, betaLabel, gammaLabel,
	spontaneousLabel, results, initialData, prior1Label, prior2Label, maksLabel, aUnLabel, bUnLabel, gUnLabel, cUnLabel;
	
	/*		radio buttons		*/
	
	JRadioButton userData, usePriors;
	/**
	 * Groups the two radio buttons so that selecting one deselects the other.
	 */
	ButtonGroup options;
	
	/*  		XYchart		*/	
	
	XYSeries gauss, gaussS, betaa, betaS, sig, constt, uniform;
	/**
	 * priorGraph shows all seven prior series from dataset on a single line chart in the centre
	 * panel.
	 */
	ChartPanel priorGraph;     
	NumberAxis xAxis, yAxis;       
	JFreeChart chart;     
	LegendTitle legend;    
	
	/*		data for user		*/
	
	JTextField Cn, Cg, constG, constN, constG2;
	JLabel CnL, CgL, constGL, constNL, constG2L;
	
	/**
	 * postDg and postDn feed the gamma and neutron dose bar charts in the graph window.
	 * statisticsG and statisticsN feed the two damage-count histograms beside them.
	 */
	XYSeries postDn, postDg, statisticsN, statisticsG;
	ChartPanel postGraph, statsNGraph, statsGGraph, postGraph2;
	XYSeriesCollection resultset, statsGSet, statsNSet, dataset, resultset2;
	NumberAxis xAxis2, yAxis2, xAxis2N, yAxis2N;
	JFreeChart resultsChart, statsNChart, statsGChart, resultsChart2;
	
	ImageIcon warn, load;
	/**
	 * These are the bar renderers for the gamma and neutron dose charts. Their margins, 0.96 and
	 * 0.92, trim each bar to 4% and 8% of its interval width.
	 */
	XYBarRenderer statG, statN;
	int stop = 0, stop1 = 0, w =0;
	/**
	 * Focus flags. th is 1 while givenTheta has focus and rh is 1 while givenRho has focus.
	 * Gaining focus on either field clears the other flag, so at most one of them is 1 after these
	 * listeners run.
	 */
	int rh, th;
	/**
	 * These flags are the same as th and rh, but for thetaSD and rhoSD. uRH relies on the default
	 * int value of 0.
	 */
	int uRH, uTH = 0;
		
	

	/**
	 * Creates every component, wires all listeners and builds the charts. It makes the main frame
	 * visible only at the end. The graph window is sized here but never made visible in this
	 * constructor.
	 */
	public Main() throws HeadlessException {
		
		// White with alpha 0, so chart backgrounds let the panel colour show through.
		Color trans = new Color(255,255,255,0);
		
		/* 		fonts	 */
		
		Font fontBig = new Font("Times New Roman", Font.BOLD, 18);
		Font fontMid = new Font("Times New Roman", Font.PLAIN, 17);
		Font fontSmall = new Font("Times New Roman", Font.PLAIN, 15);
		
		/*  	borders		*/
		
		Border empty = new EmptyBorder(8,8,8,8);
		// The bottom matte border draws a line above and below, and the top matte border draws
		// only above. Each compound border puts 8 px of empty padding outside its line.
		Border bottom = BorderFactory.createMatteBorder(1,0,1,0,Color.BLACK);
		Border top = BorderFactory.createMatteBorder(1,0,0,0,Color.BLACK);
		CompoundBorder comp = new CompoundBorder(empty,bottom);
		CompoundBorder comp1 = new CompoundBorder(empty,top);
		TitledBorder title = BorderFactory.createTitledBorder(comp,"Initial data");
		title.setTitlePosition(TitledBorder.TOP);
		title.setTitleJustification(TitledBorder.LEFT);
		title.setTitleColor(Color.gray);
		title.setTitleFont(fontBig);
		TitledBorder title1 = BorderFactory.createTitledBorder(comp1,"Results");
		title1.setTitlePosition(TitledBorder.TOP);
		title1.setTitleJustification(TitledBorder.LEFT);
		title1.setTitleColor(Color.gray);
		title1.setTitleFont(fontBig);	
				
		frame = new JFrame("Absorbed dose assessment");
		frame.setLayout(new BorderLayout());
		// The second window has dose charts on the west and damage-count charts on the east.
		// DISPOSE_ON_CLOSE, set further down, closes it without ending the program.
		graph = new JFrame();
		graph.setLayout(new BorderLayout());
		postGraphPanel = new JPanel();
		postGraphPanel.setLayout(new BorderLayout());
		graph.add(postGraphPanel, BorderLayout.WEST);
		statistics = new JPanel();
		statistics.setLayout(new BorderLayout());
		topPanel = new JPanel();
		topPanel.setLayout(new MigLayout());
		bottomPanel = new JPanel();
		bottomPanel.setLayout(new MigLayout());
		centerPanel = new JPanel();
		centerPanel.setLayout(new MigLayout());
		frame.add(bottomPanel,BorderLayout.SOUTH);
		frame.add(topPanel,BorderLayout.NORTH);
		// Fixed preferred heights of 190 for the top panel and 140 for the bottom panel leave the
		// rest of the 880×740 frame to the centre panel.
		topPanel.setPreferredSize(new Dimension(800,190));
		frame.add(centerPanel, BorderLayout.CENTER);
		bottomPanel.setPreferredSize(new Dimension(800,140));
		topPanel.setBorder(title);
		bottomPanel.setBorder(title1);
		// This is a static default, so it only affects bar renderers created after this line. That
		// includes the ones ChartFactory.createXYBarChart makes below, so it must stay ahead of
		// chart creation.
		XYBarRenderer.setDefaultShadowsVisible(false);
		
		/*		top panel		*/
		
			/*		yf		*/
		
		assumedYng = new JTextField(4);
		assumedYngLabel = new JLabel("<html>y<sub>f</sub></html>");
		assumedYngLabel.setFont(fontSmall);
		// MigLayout "pos x y" places a component absolutely, at percentages of the panel's width
		// and height.
		topPanel.add(assumedYngLabel,"pos 37% 4%");
		topPanel.add(assumedYng,"pos 39% 4%");
		constN = new JTextField(5); constN.setText("0.012070");
		constG = new JTextField(5); constG.setText("0.012248");
		assumedText = new JLabel("Measured chromosome aberration frequency:");
		assumedText.setFont(fontSmall);
		topPanel.add(assumedText,"pos 2% 5%");
		// Typing into the field, or an attribute change, turns the yf label back to black, undoing
		// any other colour set on it. Deleting text leaves the colour as it is.
		assumedYng.getDocument().addDocumentListener(new DocumentListener(){

			@Override
			public void changedUpdate(DocumentEvent arg0) {
				assumedYngLabel.setForeground(Color.black);
				
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				assumedYngLabel.setForeground(Color.black);
				
			}

			@Override
			public void removeUpdate(DocumentEvent arg0) {
				
			}
			
		});
		
			/*		calibration curves 		*/
		
		CalibrationLabel = new JLabel("<html>Calibration curves:</html>");
		// The neutron curve is linear in dose and the gamma curve is linear-quadratic. The
		// spontaneous term c is shared by both, and the alpha, beta, gamma and spontaneous fields
		// below hold these coefficients.
		YeqLabel = new JLabel("<html>Y<sub>n</sub> = &alpha D<sub>n</sub> + c <br> "
				+ "Y<sub>g</sub> = &beta D<sub>g</sub> + &gamma D<sub>g</sub><sup>2</sup> + c</html>");
		CalibrationLabel.setFont(fontSmall);
		YeqLabel.setFont(fontSmall);
		topPanel.add(CalibrationLabel,"pos 2% 23%");
		topPanel.add(YeqLabel,"pos 3% 40%");
		alphaLabel = new JLabel("<html>&alpha</html>");
		alpha = new JTextField(4);
		alphaLabel.setFont(fontSmall);
		topPanel.add(alphaLabel,"pos 25% 40%");
		topPanel.add(alpha,"pos 27% 39%");
		
		betaLabel = new JLabel("<html>&beta</html>");
		beta = new JTextField(4);
		betaLabel.setFont(fontSmall);
		topPanel.add(betaLabel,"pos 37% 40%");
		topPanel.add(beta,"pos 39% 39%");
		
		gammaLabel = new JLabel("<html>&gamma</html>");
		gamma = new JTextField(4);
		gammaLabel.setFont(fontSmall);
		topPanel.add(gammaLabel,"pos 49% 40%");
		topPanel.add(gamma,"pos 51% 39%");
		
		spontaneousLabel = new JLabel("<html>c</html>");
		spontaneous = new JTextField(4);
		spontaneousLabel.setFont(fontSmall);
		topPanel.add(spontaneousLabel,"pos 61% 40%");
		topPanel.add(spontaneous,"pos 63% 39%");
		
		// Each coefficient field uses the same listener pattern as yf: insert or attribute change
		// resets its label to black, and removal does nothing.
		alpha.getDocument().addDocumentListener(new DocumentListener(){

			@Override
			public void changedUpdate(DocumentEvent arg0) {
				alphaLabel.setForeground(Color.black);
				
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				alphaLabel.setForeground(Color.black);
				
			}

			@Override
			public void removeUpdate(DocumentEvent arg0) {
				
			}
			
		});
		
		beta.getDocument().addDocumentListener(new DocumentListener(){

			@Override
			public void changedUpdate(DocumentEvent arg0) {
				betaLabel.setForeground(Color.black);
				
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				betaLabel.setForeground(Color.black);
				
			}

			@Override
			public void removeUpdate(DocumentEvent arg0) {
				
			}
			
		});
		
		gamma.getDocument().addDocumentListener(new DocumentListener(){

			@Override
			public void changedUpdate(DocumentEvent arg0) {
				gammaLabel.setForeground(Color.black);
				
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				gammaLabel.setForeground(Color.black);
				
			}

			@Override
			public void removeUpdate(DocumentEvent arg0) {
				
			}
			
		});
		
		spontaneous.getDocument().addDocumentListener(new DocumentListener(){

			@Override
			public void changedUpdate(DocumentEvent arg0) {
				spontaneousLabel.setForeground(Color.black);
				
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				spontaneousLabel.setForeground(Color.black);
				
			}

			@Override
			public void removeUpdate(DocumentEvent arg0) {
				
			}
			
		});
		
			/*		uncertainties		*/
		
		aUnLabel = new JLabel("<html>&Delta&alpha</html>");
		aUn = new JTextField(4);
		aUnLabel.setFont(fontSmall);
		topPanel.add(aUnLabel,"pos 24% 60%");
		topPanel.add(aUn,"pos 27% 59%");
		
		bUnLabel = new JLabel("<html>&Delta&beta</html>");
		bUn = new JTextField(4);
		bUnLabel.setFont(fontSmall);
		topPanel.add(bUnLabel,"pos 36% 60%");
		topPanel.add(bUn,"pos 39% 59%");
		
		gUnLabel = new JLabel("<html>&Delta&gamma</html>");
		gUn = new JTextField(4);
		gUnLabel.setFont(fontSmall);
		topPanel.add(gUnLabel,"pos 48% 60%");
		topPanel.add(gUn,"pos 51% 59%");
		
		cUnLabel = new JLabel("<html>&Delta&#99</html>");
		cUn = new JTextField(4);
		cUnLabel.setFont(fontSmall);
		topPanel.add(cUnLabel,"pos 60% 60%");
		topPanel.add(cUn,"pos 63% 59%");
		
		// The uncertainty fields reuse the same reset-to-black listener pattern for their Δ
		// labels.
		aUn.getDocument().addDocumentListener(new DocumentListener(){

			@Override
			public void changedUpdate(DocumentEvent arg0) {
				aUnLabel.setForeground(Color.black);
				
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				aUnLabel.setForeground(Color.black);
				
			}

			@Override
			public void removeUpdate(DocumentEvent arg0) {
				
			}
			
		});
		
		bUn.getDocument().addDocumentListener(new DocumentListener(){

			@Override
			public void changedUpdate(DocumentEvent arg0) {
				bUnLabel.setForeground(Color.black);
				
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				bUnLabel.setForeground(Color.black);
				
			}

			@Override
			public void removeUpdate(DocumentEvent arg0) {
				
			}
			
		});
		
		gUn.getDocument().addDocumentListener(new DocumentListener(){

			@Override
			public void changedUpdate(DocumentEvent arg0) {
				gUnLabel.setForeground(Color.black);
				
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				gUnLabel.setForeground(Color.black);
				
			}

			@Override
			public void removeUpdate(DocumentEvent arg0) {
				
			}
			
		});
		
		cUn.getDocument().addDocumentListener(new DocumentListener(){

			@Override
			public void changedUpdate(DocumentEvent arg0) {
				cUnLabel.setForeground(Color.black);
				
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				cUnLabel.setForeground(Color.black);
				
			}

			@Override
			public void removeUpdate(DocumentEvent arg0) {
				
			}
			
		});
		
		
		/*		buttons		*/
		
		openFile = new JButton("Open from file");
		openFile.setFont(fontSmall);
		topPanel.add(openFile,"pos 73% 26%");
		// OpenFile and SavetoFile receive this Main, giving them access to the input fields.
		openFile.addActionListener(new OpenFile(this));
		
		saveFile = new JButton("  Save to file   ");
		saveFile.setFont(fontSmall);
		topPanel.add(saveFile,"pos 73% 48%");
		saveFile.addActionListener(new SavetoFile(this));
		
		clearAll = new JButton("       Clear       ");
		clearAll.setFont(fontSmall);
		topPanel.add(clearAll,"pos 73% 70%");
		// Only the eight calibration coefficient and uncertainty fields are cleared. yf, the prior
		// parameters, the known θ/ρ data and the results keep their contents.
		clearAll.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				alpha.setText("");
				aUn.setText("");
				beta.setText("");
				bUn.setText("");
				gamma.setText("");
				gUn.setText("");
				spontaneous.setText("");
				cUn.setText("");
				
			}
			
		});
		
		info = new JButton("Information");
		info.setFont(fontSmall);
		topPanel.add(info,"pos 89% 1%");
		info.addActionListener(new ActionListener(){
			// Each click builds a new, fixed-size window showing info.png, centred on the main
			// frame. DISPOSE_ON_CLOSE frees it without ending the program.
			public void actionPerformed(ActionEvent arg0){
				JFrame information = new JFrame ("Absorbed dose assessment");
				information.setLayout(new BorderLayout());
				information.setVisible(true);
				information.setSize(585,400);
				information.setLocationRelativeTo(frame);
				information.setResizable(false);
				information.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
				JLabel inf = new JLabel();
				information.add(inf,BorderLayout.CENTER);
				URL inform = Main.class.getResource("/resources/info.png");
				ImageIcon instr = new ImageIcon(inform);
				inf.setIcon(instr);
				
			}
			
		});
		
		/*		center panel		*/
		
			/*		calculate button		*/
		
		goButton = new JButton("Calculate");
		centerPanel.add(goButton,"pos 17% 90%");
		goButton.setFont(fontBig);
		// Calculate runs an Algorithm object that holds this Main.
		goButton.addActionListener(new Algorithm(this));
		
			/*		comboBox		*/
		
		
		prior = new JComboBox<String>(priors);
		prior.setFont(fontSmall);
		centerPanel.add(prior,"pos 3% 12%");
		
		priorEqLabel = new JLabel();
		/*		images					*/
		URL ga, bts, gas, bt, sigm, constant, uni;
		
		// Seven equation images are loaded from the classpath, one per prior. The item listener
		// swaps them into priorEqLabel.
		ga = Main.class.getResource("/resources/gauss.png");
		bts = Main.class.getResource("/resources/betasimp.png");
		gas = Main.class.getResource("/resources/gaussS.png");
		bt = Main.class.getResource("/resources/beta.png");
		sigm = Main.class.getResource("/resources/sigm.png");
		constant = Main.class.getResource("/resources/const.png");
		uni = Main.class.getResource("/resources/uniform.png");
		ImageIcon iconG = new ImageIcon(ga);
		ImageIcon iconBS = new ImageIcon(bts);
		ImageIcon iconGS = new ImageIcon(gas);
		ImageIcon iconB = new ImageIcon(bt);
		ImageIcon iconSig = new ImageIcon(sigm);
		ImageIcon iconConst = new ImageIcon(constant);
		ImageIcon iconUni = new ImageIcon(uni);
		priorEqLabel.setIcon(iconG);
		centerPanel.add(priorEqLabel,"pos 18% 10%");
		
		URL expTheta = Main.class.getResource("/resources/expTheta.png");
		URL expRho = Main.class.getResource("/resources/expRho.png");
		ImageIcon expTh = new ImageIcon(expTheta);
		ImageIcon expRh = new ImageIcon(expRho);
		// prior1 and prior2 hold the two parameters of the selected prior. The initial values 0.92
		// and 0.02 are the Gaussian expected θ and its standard deviation.
		prior1 = new JTextField(4);
		prior2 = new JTextField(4);
		
		prior1Label = new JLabel();
		prior1Label.setIcon(expTh);
		prior2Label = new JLabel("<html><b>&sigma<sub>&theta</sub></b></html>");
		prior1Label.setFont(fontSmall);
		prior2Label.setFont(fontSmall);
		centerPanel.add(prior2,"pos 27% 29%");
		centerPanel.add(prior2Label,"pos 25% 30%");		
		centerPanel.add(prior1,"pos 13% 29%");
		centerPanel.add(prior1Label,"pos 11% 30%");
		
		prior1.setText("0.92"); prior2.setText("0.02");
		
		// JComboBox fires this listener for both the deselected and the selected item on every
		// change. Both calls read the current index, so the same branch runs twice. Each branch
		// re-adds the parameter fields with its own positions, because the Simplified Beta and
		// Constant branches remove or move them. Each branch also resets the parameters to that
		// prior's example values.
		prior.addItemListener(new ItemListener(){
			
			public void itemStateChanged(ItemEvent arg0){
				
				// The icon is cleared first; every branch for indexes 0–6 sets its own icon again.
				priorEqLabel.setIcon(null);
				int n = prior.getSelectedIndex();
				System.out.println("n = "+n);
				
				// Gaussian over θ: expected value 0.92, σ 0.02. The label text is emptied before
				// the icon goes back on, so text such as "a" left by another prior disappears.
				if(n==0){
					centerPanel.add(priorEqLabel,"pos 18% 10%");
					centerPanel.add(prior2,"pos 27% 29%");
					centerPanel.add(prior2Label,"pos 25% 30%");		
					centerPanel.add(prior1,"pos 13% 29%");
					centerPanel.add(prior1Label,"pos 11% 30%");
					prior1.setText("0.92"); prior2.setText("0.02");
					prior1Label.setText("");
					prior1Label.setIcon(expTh);
					prior2Label.setText("<html><b>&sigma<sub>&theta</sub></b></html>");
					priorEqLabel.setIcon(iconG);
					prior1.setEnabled(true);
					prior2.setEnabled(true);
				}
				// Scaled Gaussian over ρ: expected value 0.086, σ 0.02, with ρ labels.
				if(n==1){
					centerPanel.add(priorEqLabel,"pos 18% 10%");
					centerPanel.add(prior2,"pos 27% 29%");
					centerPanel.add(prior2Label,"pos 25% 30%");		
					centerPanel.add(prior1,"pos 13% 29%");
					centerPanel.add(prior1Label,"pos 11% 30%");
					prior1.setEnabled(true);
					prior2.setEnabled(true);
					prior1.setText("0.086"); prior2.setText("0.02");
					prior1Label.setText("");
					prior1Label.setIcon(expRh);
					prior2Label.setText("<html><b>&sigma<sub>&rho</sub></b></html>");
					priorEqLabel.setIcon(iconGS);
				}
				// Beta with a = 41.8 and b = 4.6. Its mode is (a−1)/(a+b−2) = 40.8/44.4 ≈ 0.92,
				// matching the Gaussian default for θ.
				if(n==2){
					centerPanel.add(priorEqLabel,"pos 18% 10%");
					centerPanel.add(prior2,"pos 27% 29%");
					centerPanel.add(prior2Label,"pos 25% 30%");		
					centerPanel.add(prior1,"pos 13% 29%");
					centerPanel.add(prior1Label,"pos 11% 30%");
					prior1.setEnabled(true);
					prior2.setEnabled(true);
					prior1.setText("41.8"); prior2.setText("4.6");
					priorEqLabel.setIcon(iconB);
					prior1Label.setIcon(null);
					prior1Label.setText("<html><b>a</b></html>");
					prior2Label.setText("<html><b>b</b></html>");
				}
				// Simplified Beta takes no parameters, so both fields and labels are removed from
				// the panel. prior1 is still set to 0.5, and prior2 keeps whatever text it had.
				if(n==3){
					centerPanel.add(priorEqLabel,"pos 18% 10%");
					centerPanel.remove(prior1);
					centerPanel.remove(prior1Label);
					centerPanel.remove(prior2);
					centerPanel.remove(prior2Label);
					centerPanel.repaint();
					prior1.setText("0.5");
					priorEqLabel.setIcon(iconBS);
				}
				// Sigmoidal example parameters are a = 8.5 and b = 7.4.
				if(n==4){
					centerPanel.add(priorEqLabel,"pos 18% 10%");
					centerPanel.add(prior2,"pos 27% 29%");
					centerPanel.add(prior2Label,"pos 25% 30%");		
					centerPanel.add(prior1,"pos 13% 29%");
					centerPanel.add(prior1Label,"pos 11% 30%");
					prior1.setEnabled(true);
					prior2.setEnabled(true);
					prior1.setText("8.5"); prior2.setText("7.4");
					priorEqLabel.setIcon(iconSig);
					prior1Label.setIcon(null);
					prior1Label.setText("<html><b>a</b></html>");
					prior2Label.setText("<html><b>b</b></html>");
				}
				// Uniform from a = 0.85 to b = 0.95. Only here is the equation image placed at 7%
				// instead of 10%.
				if(n==5){
					centerPanel.add(priorEqLabel,"pos 18% 7%");
					centerPanel.add(prior2,"pos 27% 29%");
					centerPanel.add(prior2Label,"pos 25% 30%");		
					centerPanel.add(prior1,"pos 13% 29%");
					centerPanel.add(prior1Label,"pos 11% 30%");
					prior1.setEnabled(true);
					prior2.setEnabled(true);
					prior1.setText("0.85"); prior2.setText("0.95");
					priorEqLabel.setIcon(iconUni);
					prior1Label.setIcon(null);
					prior1Label.setText("<html><b>a</b></html>");
					prior2Label.setText("<html><b>b</b></html>");
				}
				// Constant has a single parameter. prior2 is removed and prior1 moves right to
				// 20%, but prior2 keeps its previous text.
				if(n==6){
					centerPanel.add(priorEqLabel,"pos 18% 10%");
					centerPanel.repaint();
					centerPanel.remove(prior2);
					centerPanel.remove(prior2Label);
					centerPanel.add(prior1,"pos 20% 29%");
					centerPanel.add(prior1Label,"pos 15% 30%");
					prior1.setEnabled(true);
					prior1.setText("0.5");
					priorEqLabel.setIcon(iconConst);
					prior1Label.setIcon(null);
					prior1Label.setText("<html><b>const</b></html>");
				}
				
			}
			
		});
		
		
			/*		draw and clear button		*/
			
		drawPrior = new JButton("Draw prior");
		drawPrior.setFont(fontSmall);
		centerPanel.add(drawPrior,"pos 70% 2%");
		// Draw prior uses a DrawPrior object that holds this Main.
		drawPrior.addActionListener(new DrawPrior(this));
		clearGraph = new JButton("Clear graph");
		clearGraph.setFont(fontSmall);
		centerPanel.add(clearGraph,"pos 83% 2%");
		// Clearing each series notifies dataset, so the prior chart redraws empty. No series are
		// removed from the collection.
		clearGraph.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent arg0) {
				gauss.clear(); gaussS.clear(); betaa.clear(); betaS.clear(); sig.clear(); constt.clear(); uniform.clear();
							}
			
		});
		
		
			/*		radio buttons		*/
		
		options = new ButtonGroup();
		userData = new JRadioButton("Insert known data");
		userData.setFont(fontSmall);
		usePriors = new JRadioButton("Use a prior probability distribution");
		usePriors.setFont(fontSmall);
		usePriors.setSelected(true);
		options.add(usePriors);
		options.add(userData);
	
		centerPanel.add(usePriors,"pos 3% 0%");
	
			/*		information buttons		*/
		
		infoPrior = new JLabel();
		URL infoPriorF = Main.class.getResource("/resources/infoUser.png");
		ImageIcon iconInfoPrior = new ImageIcon (infoPriorF);
		infoPrior.setIcon(iconInfoPrior);
		// The pixel position puts the icon just right of the "Use a prior" radio button.
		centerPanel.add(infoPrior,"pos 249px 0px");
		// The hand cursor marks the icon as clickable.
		infoPrior.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// A click builds a new panel explaining the parameters of the currently selected prior and
		// shows it in a modal dialog. The three labels are first added at default positions, then
		// each branch re-adds them with its own positions. If the index were outside 0–6, the
		// dialog title would stay null. Only mouseClicked has a body.
		infoPrior.addMouseListener(new MouseListener(){

			@Override
			public void mouseClicked(MouseEvent arg0) {
				
				int n = prior.getSelectedIndex();
				
				JPanel inff=new JPanel();
				inff.setLayout(new MigLayout());
				JLabel inf = new JLabel();
				JLabel inf2 = new JLabel();
				JLabel inf3 = new JLabel();
				String title=null;
				inff.add(inf,"pos 0% 0%");
				inff.add(inf2,"pos 0% 20%");
				inff.add(inf3,"pos 0% 42%");
				
				if(n==0){
					inff.add(inf,"pos 0% 0%");
					inff.add(inf2,"pos 0% 20%");
					inff.add(inf3,"pos 0% 42%");
					inf.setText("<html><b>&theta</b> - the ratio of gamma dose to total dose</html>");
					// The expected-θ image is reused from the parameter label, so the dialog shows
					// the same symbol as the input field.
					inf2.setIcon(expTh); inf2.setText("<html> - expected value of <b>&theta</b></html>");
					inf3.setText("<html><b>&sigma<sub>&theta</b></sub> - standard deviation of <b>&theta</b> <br/>"
						+ "<br/> Note: the expected value of <b>&theta</b> has a range of [0,1]</html>");
					title = "The Gaussian Distribution";
					inff.setPreferredSize(new Dimension(335,95));
				}
				if(n==1){
					inff.add(inf,"pos 5% 8%");
					inff.add(inf2,"pos 5% 29%");
					inff.add(inf3,"pos 5% 52%");
					inf.setText("<html><b>&rho</b> - the ratio of neutron dose to gamma dose</html>");
					inf2.setIcon(expRh); inf2.setText("<html> - expected value of <b>&rho</b></html>");
					inf3.setText("<html><b>&sigma<sub>&rho</sub></b> - standard deviation of <b>&rho</b></html>");
					title = "The Scaled Gaussian Distribution";
					inff.setPreferredSize(new Dimension(310,80));
				}
				if(n==2){
					inff.add(inf,"pos 0% 2%");
					inff.add(inf2,"pos 0% 22%");
					inff.add(inf3,"pos 0% 44%");
					inf2.setIcon(null);
					inf3.setText("");
					inf.setText("<html><b>a</b>, <b>b</b> - distribution shape parameters</html> ");
					// The stated maximum at θ = 0.92 follows from the Beta mode:
					// (41.8−1)/(41.8+4.6−2) ≈ 0.92.
					inf2.setText("<html><b>&Gamma</b> - gamma function <br/>"
							+ "<br/> The example parameters (<b>a</b> = 41.8, <b>b</b> = 4.6) give a Beta "
							+ "<br/>distribtion that has a maximum in <b>&theta</b> = 0.92</html>");
					title = "The Beta Distribution";
					inff.setPreferredSize(new Dimension(310,90));
				}
				if(n==3){
					inff.add(inf,"pos 0% 15%");
					inff.add(inf2,"pos 0% 20%");
					inff.add(inf3,"pos 0% 42%");
					inf2.setIcon(null);
					inf3.setText("");
					inf2.setText("");
					inf.setText("<html>Can be used when almost no information about the "
							+ "<br/>radialogical incident is availabe and it is assumed that the "
							+ "<br/>absorbed dose was half neutrons half gamma photons</html>");
					title = "The Simplified Beta Distribution";
					inff.setPreferredSize(new Dimension(310,90));
				}
				if(n==4){
					inff.add(inf,"pos 0% 0%");
					inff.add(inf2,"pos 0% 30%");
					inff.add(inf3,"pos 0% 42%");
					inf2.setIcon(null);
					inf3.setText("");
					inf.setText("<html><b>a</b>, <b>b</b> - distribution shape parameters</html>");
					inf2.setText("<html>The example prameters <b>a</b>=8.5 and <b>b</b>=7.4 give a <b>&theta;</b>>0.92</html>");
					title = "The Sigmoidal Distribution";
					inff.setPreferredSize(new Dimension(300,50));
				}
				if(n==5){
					inff.add(inf,"pos 0% 0%");
					inff.add(inf2,"pos 0% 30%");
					inff.add(inf3,"pos 0% 42%");
					inf2.setIcon(null);
					inf3.setText("");
					inf2.setText("<html><b>a</b>,<b>b</b>&isin;[0,1]</html>");
					inf.setText("<html>A continuous uniform distribution from <b>a</b> to <b>b</b></html>");
					title = "The Uniform Distribution";
					inff.setPreferredSize(new Dimension(260,50));
				}
				if(n==6){
					inff.add(inf,"pos 4% 30%");
					inff.add(inf2,"pos 0% 20%");
					inff.add(inf3,"pos 0% 42%");
					inf2.setIcon(null);
					inf3.setText("");
					inf.setText("<html>There is no information about the radialogical incident. <br/>"
							+ "All values of <b>&theta;</b> are of equal probability</html>");
					inf2.setText("");
					title = "The Constant Distribution";
					inff.setPreferredSize(new Dimension(310,50));
				}
				
				// A null parent makes the dialog centre on the screen rather than on the frame.
				JOptionPane.showMessageDialog(null, inff, title, JOptionPane.INFORMATION_MESSAGE);
				
			}

			@Override
			public void mouseEntered(MouseEvent arg0) {
				
			}

			@Override
			public void mouseExited(MouseEvent arg0) {
				
			}

			@Override
			public void mousePressed(MouseEvent arg0) {
				
			}

			@Override
			public void mouseReleased(MouseEvent arg0) {
				
			}
			
		});
	
		
		/*		known data option		*/
		
		centerPanel.add(userData,"pos 3% 52%");
		infoUserData = new JLabel();
		URL infoUser = Main.class.getResource("/resources/infoUser.png");
		ImageIcon iconInfoUser = new ImageIcon (infoUser);
		infoUserData.setIcon(iconInfoUser);
		centerPanel.add(infoUserData,"pos 18% 52%");
		infoUserData.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// A throwaway JFrame serves as the dialog owner. It is disposed once the modal dialog
		// returns.
		infoUserData.addMouseListener(new MouseListener(){

			@Override
			public void mouseClicked(MouseEvent arg0) {
				JFrame info = new JFrame();
				JOptionPane.showMessageDialog(info,"<html><b>&theta</b> is the ratio of the gamma dose to the total dose "
						+ "<br/> <b>&rho</b> is the ration of neutron dose to gamma dose</html>",
						"Information",JOptionPane.INFORMATION_MESSAGE);
				info.dispose();
			}

			@Override
			public void mouseEntered(MouseEvent arg0) {
				
			}

			@Override
			public void mouseExited(MouseEvent arg0) {
				
			}

			@Override
			public void mousePressed(MouseEvent arg0) {
				
			}

			@Override
			public void mouseReleased(MouseEvent arg0) {
				
			}
			
		});
		
		// Series colours are keyed by series index in dataset, which follows the addSeries order
		// below (Beta 0, Gauss 1, Scaled Gauss 2, Beta Simplified 3, Sigmoidal 4, Constant 5,
		// Uniform 6), not the order of the priors array. Shapes are hidden so only lines are
		// drawn.
		XYLineAndShapeRenderer r1 = new XYLineAndShapeRenderer();
        r1.setSeriesPaint(0, new Color(188,47,45));
        r1.setSeriesPaint(1, new Color(255,97,47));
        r1.setSeriesPaint(3, new Color(255,194,59));        
        r1.setSeriesPaint(2, new Color(74,175,87));
        r1.setSeriesPaint(4, new Color(79,185,163));
        r1.setSeriesPaint(5, new Color(59,164,210));
        r1.setSeriesPaint(6, new Color(122,104,147));
        r1.setSeriesShapesVisible(0, false);
        r1.setSeriesShapesVisible(1, false);
        r1.setSeriesShapesVisible(2, false);
        r1.setSeriesShapesVisible(3, false);
        r1.setSeriesShapesVisible(4, false);
        r1.setSeriesShapesVisible(5, false);
        r1.setSeriesShapesVisible(6, false);
        
        // Both radio buttons get their own Options instance, each holding this Main.
        userData.addActionListener(new Options(this));
        usePriors.addActionListener(new Options(this));
        
        gauss = new XYSeries("Gauss");
        gaussS = new XYSeries("Scaled Gauss");
        betaa = new XYSeries("Beta");
        betaS = new XYSeries("Beta Simplified");
        sig = new XYSeries("Sigmoidal function");
        constt = new XYSeries("Constant");
        uniform = new XYSeries("Uniform");
	 
        dataset = new XYSeriesCollection();
        // Insertion order fixes the series indexes that the renderer colours refer to.
        dataset.addSeries(betaa);
        dataset.addSeries(gauss);
        dataset.addSeries(gaussS);
        dataset.addSeries(betaS);
        dataset.addSeries(sig);
        dataset.addSeries(constt);
        dataset.addSeries(uniform);
        
	        
        // A line chart with no title, θ and p(θ) axis labels, no legend, tooltips on and URLs off.
        chart = ChartFactory.createXYLineChart(null, "\u03f4", "p(\u03f4)", dataset, PlotOrientation.VERTICAL, false, true, false);
	        
        // The axes are kept in fields so that other code holding this Main can adjust their
        // ranges.
        xAxis = (NumberAxis) chart.getXYPlot().getDomainAxis();
        yAxis = (NumberAxis) chart.getXYPlot().getRangeAxis();
        priorGraph = new ChartPanel(chart);
        chart.setBackgroundPaint(trans);
        XYPlot plot = (XYPlot) chart.getPlot();
	    plot.setBackgroundPaint(Color.white);
	    plot.setRangeGridlinesVisible(true);
	    plot.setRangeGridlinePaint(Color.DARK_GRAY);
	    plot.setDomainGridlinesVisible(true);
	    plot.setDomainGridlinePaint(Color.DARK_GRAY);
	    plot.setRenderer(r1);
	    
	    priorGraph.setVisible(true);
	    priorGraph.setPreferredSize(new Dimension(400,350));
	    
	    // The prior chart takes the right half of the centre panel, starting at 53% of the panel
	    // width.
	    centerPanel.add(priorGraph, "pos 53% 10%");
	    centerPanel.validate();
	    
	    /*		known data fields		*/
	    
	    givenTheta = new JTextField(4);
	    thetaLabel = new JLabel("\u03b8");
	    thetaLabel.setFont(fontSmall);
	    centerPanel.add(givenTheta, "pos 16% 60%");
	    centerPanel.add(thetaLabel, "pos 14% 60%");
	    
	    givenRho = new JTextField(4);
	    rhoLabel = new JLabel("\t\u03c1");
	    rhoLabel.setFont(fontSmall);
	    centerPanel.add(givenRho, "pos 16% 70%");
	    centerPanel.add(rhoLabel, "pos 14% 70%");
	    
	    thetaSD = new JTextField(4);
	    thetaSDLabel = new JLabel("<html>&sigma<sub>&theta</sub></html>");
	    thetaSDLabel.setFont(fontSmall);
	    centerPanel.add(thetaSD, "pos 26% 60%");
	    centerPanel.add(thetaSDLabel, "pos 24% 60%");
	    
	    rhoSD = new JTextField(4);
	    rhoSDLabel = new JLabel("<html>&sigma<sub>&rho</sub></html>");
	    rhoSDLabel.setFont(fontSmall);
	    centerPanel.add(rhoSD, "pos 26% 70%");
	    centerPanel.add(rhoSDLabel, "pos 24% 70%");
	    
	    // The known-data fields start disabled and non-editable, because the prior option is
	    // selected at startup.
	    givenTheta.setEditable(false); givenTheta.setEnabled(false);
	    givenRho.setEnabled(false); givenRho.setEditable(false);
	    thetaSD.setEnabled(false); thetaSD.setEditable(false);
	    rhoSD.setEnabled(false); rhoSD.setEditable(false);
	    
	    
	    // The focus listeners keep th/rh and uTH/uRH recording which known-data field is active.
	    // The caret listeners attached below run alongside them.
	    givenRho.addFocusListener(new FocusListener(){

			@Override
			public void focusGained(FocusEvent e) {
				th=0; rh=1;
				
			}

			@Override
			public void focusLost(FocusEvent e) {
				rh=0;
				
			}
	    	
	    });
	    
	    givenTheta.addFocusListener(new FocusListener(){

			@Override
			public void focusGained(FocusEvent e) {
				rh=0; th=1;
				
			}

			@Override
			public void focusLost(FocusEvent e) {
				th=0;
				
			}
	    	
	    });
	    
	    thetaSD.addFocusListener(new FocusListener(){

			@Override
			public void focusGained(FocusEvent arg0) {
				uTH=1; uRH=0;
				
			}

			@Override
			public void focusLost(FocusEvent arg0) {
				uTH=0;
				
			}
	    	
	    });
	    
	    rhoSD.addFocusListener(new FocusListener(){

			@Override
			public void focusGained(FocusEvent e) {
				uRH=1; uTH=0;
				
			}

			@Override
			public void focusLost(FocusEvent e) {
				uRH=0;											
				
			}
	    	
	    });
	    
	    // Each known-data field gets its own caret listener object holding this Main. Those
	    // objects fire on every caret move or text edit in their field.
	    givenTheta.addCaretListener(new Theta(this));
	    
	    givenRho.addCaretListener(new Rho(this));
	    
	    thetaSD.addCaretListener(new ThetaSD(this));
	    
	    rhoSD.addCaretListener(new RhoSD(this));
	    
		/*		bottom panel		*/
	    
	    		/*		DATA		*/
	    
		    	/*		text fields		*/
	    
	    doseN = new JTextField(8); doseN.setEditable(false);
	    doseNLabel = new JLabel("<html>D<sub>n</sub>&nbsp;[Gy]</html>");
	    bottomPanel.add(doseN, "pos 27% 12%");
	    bottomPanel.add(doseNLabel, "pos 22% 15%");
	    
	    doseG = new JTextField(8); doseG.setEditable(false);
	    doseGLabel = new JLabel("<html>D<sub>g</sub>&nbsp;[Gy]</html>");
	    bottomPanel.add(doseG, "pos 47% 12%");
	    bottomPanel.add(doseGLabel, "pos 42% 15%");

	    doseNG = new JTextField(8); doseNG.setEditable(false);
	    doseNGLabel = new JLabel("<html>D<sub>n+g</sub>&nbsp;[Gy]</html>");
	    bottomPanel.add(doseNG, "pos 68% 12%");
	    bottomPanel.add(doseNGLabel, "pos 61% 15%");
	    
	    aberrFreqN = new JTextField(8); aberrFreqN.setEditable(false);
	    aberrFreqNLabel = new JLabel("<html>Y<sub>n</sub>&nbsp;[<font size = -2>"
	    		+ "<sup>dic</sup>&frasl;<sub>cell</sub></font>]</html>");
	    bottomPanel.add(aberrFreqN, "pos 27% 62%");
	    bottomPanel.add(aberrFreqNLabel, "pos 21% 65%");

	    aberrFreqG = new JTextField(8); aberrFreqG.setEditable(false);
	    aberrFreqGLabel = new JLabel("<html>Y<sub>g</sub>&nbsp;[<font size = -2>"
	    		+ "<sup>dic</sup>&frasl;<sub>cell</sub></font>]</html>");
	    bottomPanel.add(aberrFreqG, "pos 47% 62%");
	    bottomPanel.add(aberrFreqGLabel, "pos 41% 65%");
	    
	    aberrAll = new JTextField(8); aberrAll.setEditable(false);
	    aberrAllLabel = new JLabel("<html>Y<sub>n+g</sub>[<font size = -2>"
	    		+ "<sup>dic</sup>&frasl;<sub>cell</sub></font>]</html>");
	    bottomPanel.add(aberrAll, "pos 68% 62%");
	    bottomPanel.add(aberrAllLabel, "pos 61% 65%");
	    
	    		/*		post chart		*/
	    
	    postDg = new XYSeries("Gamma dose     ");
	    resultset = new XYSeriesCollection();
	    resultset.addSeries(postDg);
	    
	    resultsChart = ChartFactory.createXYBarChart("Gamma Dose", "Dg[Gy]", false, "P(Dg)", resultset, 
	       	PlotOrientation.VERTICAL, false, true, false);
	    postGraph = new ChartPanel(resultsChart);
	    resultsChart.setBackgroundPaint(trans);
	    XYPlot plot2 = (XYPlot) resultsChart.getPlot();
		plot2.setBackgroundPaint(Color.white);
		plot2.setRangeGridlinesVisible(true);
		plot2.setRangeGridlinePaint(Color.DARK_GRAY);
		plot2.setDomainGridlinesVisible(true);
		plot2.setDomainGridlinePaint(Color.DARK_GRAY);
		xAxis2 = (NumberAxis) plot2.getDomainAxis();
		yAxis2 = (NumberAxis) plot2.getRangeAxis();
		// This replaces the chart's default renderer. With margin 0.96, a bar occupies 4% of its x
		// interval. The alpha value 150 makes the bars semi-transparent.
		statG = new XYBarRenderer(0.96);
		plot2.setRenderer(statG);
		statG.setBarPainter(new StandardXYBarPainter());
		statG.setSeriesPaint(0, new Color(24,149,220,150));
		postGraph.setPreferredSize(new Dimension(300,450));
	    postGraphPanel.add(postGraph,BorderLayout.WEST);
	   
	    
	    
	    		/*		post chart2		*/
	    
	    postDn = new XYSeries("Neutron dose");
	    resultset2 = new XYSeriesCollection();
	    resultset2.addSeries(postDn);
	    
	    resultsChart2 = ChartFactory.createXYBarChart("Neutron Dose", "Dn[Gy]", false, "P(Dn)", resultset2, 
	       	PlotOrientation.VERTICAL, false, true, false);
	    postGraph2 = new ChartPanel(resultsChart2);
	    resultsChart2.setBackgroundPaint(trans);
	    XYPlot plot22 = (XYPlot) resultsChart2.getPlot();
	    plot22.setBackgroundPaint(Color.white);
	    plot22.setRangeGridlinesVisible(true);
	    plot22.setRangeGridlinePaint(Color.DARK_GRAY);
	    plot22.setDomainGridlinesVisible(true);
	    plot22.setDomainGridlinePaint(Color.DARK_GRAY);
	    xAxis2N = (NumberAxis) plot22.getDomainAxis();
		yAxis2N = (NumberAxis) plot22.getRangeAxis();
		statN = new XYBarRenderer(0.92);
		plot22.setRenderer(statN);
		statN.setBarPainter(new StandardXYBarPainter());
		statN.setSeriesPaint(0, new Color(240,36,43,150));
		postGraph2.setPreferredSize(new Dimension(300,450));
	    postGraphPanel.add(postGraph2,BorderLayout.EAST);
	    
	    statisticsN = new XYSeries("Neutron statistics");
	    statisticsG = new XYSeries("Gamma statistics");
	    statsGSet = new XYSeriesCollection();
	    statsNSet = new XYSeriesCollection();
	    statsNSet.addSeries(statisticsN);
	    statsGSet.addSeries(statisticsG);
	    // Histograms of cell counts against number of damages, one for neutrons and one for gamma.
	    statsNChart = ChartFactory.createXYBarChart("Neutrons", "Number of damages", false, "Number of cells", statsNSet, PlotOrientation.VERTICAL, false, true, false);
	    statsGChart = ChartFactory.createXYBarChart("Gamma", "Number of damages", false, "Number of cells", statsGSet, PlotOrientation.VERTICAL, false, true, false);
	    statsNGraph = new ChartPanel(statsNChart);
	    statsGGraph = new ChartPanel (statsGChart);
	    statsNChart.setBackgroundPaint(trans);
	    statsGChart.setBackgroundPaint(trans);
	    XYPlot plotN = (XYPlot) statsNChart.getPlot();
	    XYPlot plotG = (XYPlot) statsGChart.getPlot();
	    // The default renderer from createXYBarChart is an XYBarRenderer, which the cast relies
	    // on. Margin 0.4 leaves bars at 60% of their interval width.
	    XYBarRenderer barN = (XYBarRenderer) plotN.getRenderer();
	    barN.setSeriesPaint(0, new Color(204,153,255));
	    XYBarRenderer barG = (XYBarRenderer) plotG.getRenderer();
	    barG.setSeriesPaint(0, new Color(204,153,255));
	    barN.setMargin(0.4); barG.setMargin(0.4);
	    barN.setBarPainter(new StandardXYBarPainter());
	    barG.setBarPainter(new StandardXYBarPainter());
	    plotN.setBackgroundPaint(Color.white);
	    plotN.setRangeGridlinesVisible(true);
	    plotN.setRangeGridlinePaint(Color.DARK_GRAY);
	    plotN.setDomainGridlinesVisible(true);
	    plotN.setDomainGridlinePaint(Color.DARK_GRAY);
	    plotG.setBackgroundPaint(Color.white);
	    plotG.setRangeGridlinesVisible(true);
	    plotG.setRangeGridlinePaint(Color.DARK_GRAY);
	    plotG.setDomainGridlinesVisible(true);
	    plotG.setDomainGridlinePaint(Color.DARK_GRAY);
	    ValueAxis xAxisN = plotN.getDomainAxis();
	    ValueAxis xAxisG = plotG.getDomainAxis();
	    // Fixing the range at −0.5 to 10 turns off auto-ranging. The bar at 0 shows in full, but
	    // counts above 10 fall outside the visible axis.
	    xAxisN.setLowerBound(-0.5);
	    xAxisN.setUpperBound(10);
	    xAxisG.setLowerBound(-0.5);
	    xAxisG.setUpperBound(10);
	    statsNGraph.setPreferredSize(new Dimension(400,215));
	    statsGGraph.setPreferredSize(new Dimension(400,215));
	    
	    // The gamma histogram sits above the neutron histogram.
	    statistics.add(statsNGraph, BorderLayout.SOUTH);
	    statistics.add(statsGGraph, BorderLayout.NORTH);
	    graph.add(statistics, BorderLayout.EAST);
	    graph.setSize(1005,460);
	    graph.setResizable(false);
	    graph.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);	    
		// The label carries the animated 32.gif icon and has its own BorderLayout. The constructor
		// does not add it to any container.
		ImageIcon load = new ImageIcon(getClass().getResource("/resources/32.gif"));
		loading = new JLabel();
		loading.setIcon(load);
		loading.setLayout(new BorderLayout());
		
		
		frame.setVisible(true);
		frame.setSize(880,740);
		frame.setResizable(false);
		// Closing the main window ends the program, whereas the graph and information windows only
		// dispose themselves.
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	
	}
	/**
	 * Sets the look and feel, then builds the interface on the event dispatch thread.
	 */
	public static void main(String[] args){
		
	  try
	  {

	      // Nimbus is used only if it is installed; otherwise the default look and feel stays.
	      for(UIManager.LookAndFeelInfo info: UIManager.getInstalledLookAndFeels())
			    {
			     if ("Nimbus".equals(info.getName()))
			     {
			      UIManager.setLookAndFeel(info.getClassName());
			      break;
			     }
			    }
	      // This runs whether or not Nimbus was found. It comes before any component exists, so
	      // every component built later picks up the grey base colour.
	      UIManager.put("control", new Color(238, 238, 238));

	  }
	  catch (ClassNotFoundException ex)
	  {
	      // Each look-and-feel failure is only logged, and startup continues with whatever look
	      // and feel is active.
	      Logger.getLogger(JFrame.class.getName()).log(Level.SEVERE, null, ex);
	  }
	  catch (InstantiationException ex)
	  {
	      Logger.getLogger(JFrame.class.getName()).log(Level.SEVERE, null, ex);
	  }
	  catch (IllegalAccessException ex)
	  {
	      Logger.getLogger(JFrame.class.getName()).log(Level.SEVERE, null, ex);
	  }
	  catch (UnsupportedLookAndFeelException ex)
	  {
	      Logger.getLogger(JFrame.class.getName()).log(Level.SEVERE, null, ex);
	     }

		// invokeLater defers construction to the event dispatch thread, where Swing expects
		// components to be created and changed.
		SwingUtilities.invokeLater(new Runnable() 
	       {
	           public void run()
	               {
	            		new Main();
	                }
	        });
		
	}
}
