/*
 * Keeps the rho SD field in step with the theta SD field by propagating the SD through rho =
 * 1/theta - 1 whenever theta SD is edited and main.uTH is 1.
 */
package telbevex;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Updates the values of SD for RHO
 * Based on the given SD of THETA and value of THETA
 *
 */

public class ThetaSD implements CaretListener {
	Main main;

	public ThetaSD(Main main) {
		this.main=main;
		main.thetaSD.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent event) {

			}

			@Override
			public void insertUpdate(DocumentEvent event) {
				if (!main.givenTheta.getText().isEmpty() && main.uTH == 1) {
					if (!main.thetaSD.getText().isEmpty()) {
						double mm = Double.parseDouble(main.thetaSD.getText());
						double nn = Double.parseDouble(main.givenTheta.getText());
						// An SD of 0 leaves rhoSD unchanged, as does empty text, and both fields
						// must parse as numbers.
						if (mm != 0) {

							// The result is |-1/theta²|·SD, rounded to two decimals; for example,
							// theta = 0.5 and SD = 0.1 give 0.4.
							main.rhoSD.setText(Double.toString(Math.round(Math.abs(-1 / (nn*nn) * mm)*100)/100.0));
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
