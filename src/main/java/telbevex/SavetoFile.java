/*
 * Writes the eight parameter fields of Main to a user-chosen file, one value per line, in the
 * order that OpenFile reads them back. A failure to open the file is reported in a dialog.
 */
package telbevex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class SavetoFile implements ActionListener
{
	Main main;
	JFrame frame;
	
	public SavetoFile(Main main)
	{
		this.main=main;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser("C:\\");
		chooser.setDialogTitle("Choose a file");
		// With a null parent the dialog is not tied to the main window, and its approve button
		// reads Choose.
		int result = chooser.showDialog(null, "Choose");
		
		if (result == JFileChooser.APPROVE_OPTION)
		{
			File plik =chooser.getSelectedFile();
			try {
				// Creates the file, or truncates it if it already exists.
				PrintWriter pw = new PrintWriter(plik);
				
				pw.println(main.alpha.getText());
				pw.println(main.beta.getText());
				pw.println(main.gamma.getText());
				pw.println(main.spontaneous.getText());
				pw.println(main.aUn.getText());
				pw.println(main.bUn.getText());
				pw.println(main.gUn.getText());
				pw.println(main.cUn.getText());
				
				// Closing flushes the buffered lines; this is reached only when opening succeeded.
				pw.close();
				
			} catch (FileNotFoundException ex) {							//File could not be opened for writing
				JOptionPane.showMessageDialog(frame, "Something went wrong.", 
						"Error", JOptionPane.ERROR_MESSAGE);
			} catch (java.lang.NumberFormatException ex){
				JOptionPane.showMessageDialog(frame, "Invalid data format.", "Invalid data", JOptionPane.ERROR_MESSAGE);	
			}
			
			
		}
	}	

}
