/*
 * Loads eight parameter values from a user-chosen text file into Main's fields, one line per
 * field, in the same order that SavetoFile writes them. Errors are shown as dialogs, and the
 * scanner is closed in every case.
 */
package telbevex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.NoSuchElementException;
import java.util.Scanner;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class OpenFile implements ActionListener
{
	Main main;
	private Scanner scanner;
	JFrame frame;
	
	public OpenFile(Main main)
	{
		this.main=main;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JFileChooser fileChooser = new JFileChooser("C:\\");
		// The chooser is modal on main.frame, and any choice other than approve leaves the fields
		// untouched.
		int result = fileChooser.showOpenDialog(main.frame);
		if (result == JFileChooser.APPROVE_OPTION)
		{
			File selectedFile = fileChooser.getSelectedFile();
			try {
				scanner = new Scanner(selectedFile);
				// Fields are filled as lines are read, so a file with fewer than eight lines
				// leaves the earlier fields updated before NoSuchElementException is caught.
				main.alpha.setText(scanner.nextLine());
				main.beta.setText(scanner.nextLine());
				main.gamma.setText(scanner.nextLine());
				main.spontaneous.setText(scanner.nextLine());
				main.aUn.setText(scanner.nextLine());
				main.bUn.setText(scanner.nextLine());
				main.gUn.setText(scanner.nextLine());
				main.cUn.setText(scanner.nextLine());
				
				
			} catch (FileNotFoundException ex){										//File could not be opened
				JOptionPane.showMessageDialog(frame, "Invalid data file format.", 
						"Invalid file", JOptionPane.ERROR_MESSAGE);
			} catch (java.lang.NumberFormatException ex){							//Unable to convert
				JOptionPane.showMessageDialog(frame, "Invalid data file format.", 
						"Invalid file", JOptionPane.ERROR_MESSAGE);
			} catch (NoSuchElementException  ex) {						//No line found
				JOptionPane.showMessageDialog(frame, "Invalid data file format - no line found.", 
						"Invalid file", JOptionPane.ERROR_MESSAGE);
			} finally {
				// The scanner is null here when the file could not be opened.
				if (scanner != null) scanner.close();
			}
		}

	}

}
