package telbevex;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * For updating the VALUE OF THETA based on the new value of RHO
 * If SD of RHO is given, SD of THETA is updated as well
 *
 */

public class Rho implements CaretListener {
	Main main;

	public Rho(Main main) {
		this.main=main;
		main.givenRho.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent event) {

			}

			@Override
			public void insertUpdate(DocumentEvent event) {
				// The sync only happens while main.rh is 1.
				if(main.rh == 1) {
					if (!main.givenRho.getText().isEmpty()) {
						double n = Double.parseDouble(main.givenRho.getText());
						if (n != -1) {
							// theta = 1/(rho+1), rounded to two decimals; e.g. rho = 3 gives 0.25.
							// rho = -1 is skipped.
							main.givenTheta.setText(Double.toString(Math.round((1/(n+1))*100)/100.0));
							if (!main.rhoSD.getText().isEmpty()) {
								double mm = Double.parseDouble(main.rhoSD.getText());
								// Propagates the SD by |d theta/d rho| = 1/(rho+1)^2; e.g. rho = 1
								// with SD 0.4 gives 0.1.
								main.thetaSD.setText(Double.toString(Math.round(Math.abs(-1/((n+1)*(n+1)) * mm)*100)/100.0));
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
