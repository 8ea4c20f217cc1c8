/*
 * Keeps the theta SD field in step with the rho SD field by propagating the SD through theta =
 * 1/(rho+1) whenever rho SD is edited and main.uRH is 1.
 */
package telbevex;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Updates the value of the StandardDeviation of the THETA 
 * based on the new value of SD of RHO
 *
 */

public class RhoSD implements CaretListener {
	Main main;

	public RhoSD(Main main) {
		this.main=main;
		main.rhoSD.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent event) {

			}

			@Override
			public void insertUpdate(DocumentEvent event) {
				if (!main.givenRho.getText().isEmpty() && main.uRH == 1) {
					if (!main.rhoSD.getText().isEmpty()) {
						double mm = Double.parseDouble(main.rhoSD.getText());
						double nn = Double.parseDouble(main.givenRho.getText());
						if (mm != 0) {
							// The result is |-1/(rho+1)²|·SD, rounded to two decimals; for
							// example, rho = 1 and SD = 0.4 give 0.1. Writing thetaSD fires the
							// listener that ThetaSD attaches to that field.
							main.thetaSD.setText(Double.toString(Math.round(Math.abs(-1 / ((nn+1)*(nn+1)) * mm) * 100)/100.0));
						
						}
						
					}
				}
				
			}

			@Override
			public void removeUpdate(DocumentEvent event) {
				insertUpdate(event);
			}
		});
	}

	@Override
	public void caretUpdate(CaretEvent e) {
	}
}
