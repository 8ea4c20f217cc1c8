package telbevex;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Updates the value of RHO based on the the new of value of THETA
 * If SD of THETA is given, SD of RHO is updated as well 
 *
 */

public class Theta implements CaretListener {
	Main main;

	public Theta(Main main) {
		this.main=main;
		main.givenTheta.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent event) {

			}

			@Override
			public void insertUpdate(DocumentEvent event) {
				// The sync only happens while main.th is 1.
				if(main.th == 1) {
					if (!main.givenTheta.getText().isEmpty()) {
						double n = Double.parseDouble(main.givenTheta.getText());
						if (n != 0) {
							// rho = 1/theta - 1, rounded to two decimals; e.g. theta = 0.25 gives
							// 3.0. theta = 0 is skipped.
							main.givenRho.setText(Double.toString(Math.round(((1/n)-1)*100)/100.0));
							if (!main.thetaSD.getText().isEmpty()) {
								double mm = Double.parseDouble(main.thetaSD.getText());
								// SD of rho = SD of theta / theta^2; e.g. theta 0.5, SD 0.1 gives
								// 0.4.
								main.rhoSD.setText(Double.toString(Math.round(Math.abs(-1/(n*n) * mm)*100)/100.0));
							}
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
