package telbevex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches between the THETA/RHO input fields and the prior options depending on whether priors are used
 *
 */

public class Options implements ActionListener{
	Main main;
	
	/**
	 * Keeps the Main reference whose fields are toggled on each action.
	 */
	public Options(Main main) {
		this.main=main;
	}

	/**
	 * Enables the prior options and disables the THETA/RHO fields when priors are used, and the reverse otherwise
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The two branches are exclusive, so the direct values and the prior choices are never
		// both enabled.
		if (main.usePriors.isSelected()) {
			// Disabling as well as making read-only prevents both typing and focus.
			main.givenTheta.setEditable(false); main.givenTheta.setEnabled(false); 
			main.givenRho.setEnabled(false); main.givenRho.setEditable(false);
			main.thetaSD.setEnabled(false); main.thetaSD.setEditable(false);
			main.rhoSD.setEnabled(false); main.rhoSD.setEditable(false);
			// Only the three prior buttons prior, prior1 and prior2 are toggled.
			main.prior.setEnabled(true); main.prior1.setEnabled(true); main.prior2.setEnabled(true);
		
		}
		if (!main.usePriors.isSelected()) {
			main.givenTheta.setEnabled(true); main.givenTheta.setEditable(true);
			main.givenRho.setEnabled(true); main.givenRho.setEditable(true);
			main.thetaSD.setEnabled(true); main.thetaSD.setEditable(true);
			main.rhoSD.setEnabled(true); main.rhoSD.setEditable(true);
			main.prior.setEnabled(false); main.prior1.setEnabled(false); main.prior2.setEnabled(false);
		}
	}


}
