/*
 * Drives the real Main window from the test thread. Each test builds a fresh Main on the Swing
 * event thread and sets fields and clicks buttons there through invokeAndWait, then reads the
 * results back. Buttons that open modal dialogs are clicked with invokeLater instead, and the test
 * thread polls the open windows for the showing JDialog. Every window is disposed after each test.
 * Results are parsed from fields of the form "value ± deviation".
 */
package telbevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;

import org.jfree.data.xy.XYSeries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test a job of ../shared/jobs.md, through the real Main window and its own listeners.
 */
class MainTest {

	/**
	 * Group 1 is the signed value and group 2 the deviation, as in "0.92 ± 0.03"; both need a
	 * decimal point, so "1 ± 0" does not match.
	 */
	static final Pattern RESULT = Pattern.compile("(-?\\d+\\.\\d+) ± (\\d+\\.\\d+)");

	Main main;

	@TempDir
	Path dir;

	@BeforeEach
	void open() throws Exception {
		// invokeAndWait returns only once the constructor has run on the event thread.
		onEdt(() -> main = new Main());
	}

	@AfterEach
	void close() throws Exception {
		onEdt(() -> {
			// Dialogs and extra frames go too, so the next test's searches find none of them
			// showing.
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	/* helpers */

	static void onEdt(Runnable r) throws Exception {
		// Blocks until r has run on the event thread; called only from the test thread, since
		// invokeAndWait throws when called on the event thread itself.
		SwingUtilities.invokeAndWait(r);
	}

	/** Clicks a button that opens a modal dialog, and returns that dialog once it shows. */
	static JDialog clickForDialog(AbstractButton button) throws Exception {
		// invokeAndWait would block here until the modal dialog closed, while the test must first
		// find it to close it.
		SwingUtilities.invokeLater(button::doClick);
		return waitForDialog();
	}

	static JDialog waitForDialog() throws Exception {
		// 200 polls of 50 ms, about ten seconds, before giving up.
		for (int k = 0; k < 200; k++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) return (JDialog) w;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog opened");
	}

	static void closeDialog(JDialog dialog) throws Exception {
		onEdt(dialog::dispose);
		waitForNoDialog();
	}

	static void waitForNoDialog() throws Exception {
		for (int k = 0; k < 200; k++) {
			boolean open = false;
			for (Window w : Window.getWindows())
				open |= w instanceof JDialog && w.isShowing();
			if (!open) {
				// the code after the dialog runs on the event thread once its loop ends
				onEdt(() -> {});
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("a dialog stayed open");
	}

	/**
	 * Depth first, checking each child before descending into it; returns the first match in
	 * component order, or null.
	 */
	static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) return found;
			}
		}
		return null;
	}

	static String message(JDialog dialog) {
		// Fails with a NullPointerException if the dialog holds no JOptionPane.
		return String.valueOf(find(dialog, JOptionPane.class).getMessage());
	}

	/** Picks a file in the file chooser that the button opens, as a user would. */
	static void choose(AbstractButton button, File file) throws Exception {
		// approveSelection closes the chooser, so the button's own handler goes on with the chosen
		// file.
		JFileChooser chooser = find(clickForDialog(button), JFileChooser.class);
		onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	/** Focuses the field, then types the text into it one character at a time. */
	static void type(JTextField field, String text) throws Exception {
		onEdt(() -> {
			field.setText("");
			// The window is brought to the front first, and the loop below waits up to about five
			// seconds, since requestFocus takes effect later.
			SwingUtilities.getWindowAncestor(field).toFront();
			field.requestFocus();
		});
		for (int k = 0; k < 100 && !field.isFocusOwner(); k++) Thread.sleep(50);
		assertTrue(field.isFocusOwner(), "the field took no focus");
		// One event-thread call per character, so the document sees one insert per character and
		// its listeners react after each.
		for (char ch : text.toCharArray()) onEdt(() -> field.replaceSelection(String.valueOf(ch)));
	}

	/**
	 * calculate() checks the two aberration frequencies against the assumed yield 0.5 set here.
	 */
	void fillCalibration() throws Exception {
		onEdt(() -> {
			main.assumedYng.setText("0.5");
			main.alpha.setText("0.8");
			main.beta.setText("0.02");
			main.gamma.setText("0.06");
			main.spontaneous.setText("0.001");
			main.aUn.setText("0.05");
			main.bUn.setText("0.005");
			main.gUn.setText("0.005");
			main.cUn.setText("0.0005");
		});
	}

	static double value(JTextField field) {
		// matches() needs the whole text to fit the pattern, not just part of it.
		Matcher m = RESULT.matcher(field.getText());
		assertTrue(m.matches(), field.getText());
		return Double.parseDouble(m.group(1));
	}

	/** Asserts the six results, yields summing near yf, and returns the gamma share of the dose. */
	double calculate() throws Exception {
		onEdt(main.goButton::doClick);
		for (JTextField f : List.of(main.doseN, main.doseG, main.doseNG, main.aberrFreqN, main.aberrFreqG, main.aberrAll))
			value(f);
		// The two frequencies must add to the assumed yield 0.5 within 0.02.
		assertEquals(0.5, value(main.aberrFreqN) + value(main.aberrFreqG), 0.02);
		assertEquals(value(main.doseNG), value(main.doseN) + value(main.doseG), 0.002);
		assertTrue(main.graph.isShowing());
		assertFalse(main.postDg.isEmpty());
		assertFalse(main.postDn.isEmpty());
		// One point per hit count from 0 to 9.
		assertEquals(10, main.statisticsN.getItemCount());
		assertEquals(10, main.statisticsG.getItemCount());
		assertTrue(main.statisticsG.getY(0).doubleValue() > 0);
		// the mean numbers of cells with 0 to 9 hits add up to the grid's 1000 cells
		for (XYSeries s : List.of(main.statisticsN, main.statisticsG)) {
			double cells = 0;
			for (int k = 0; k < 10; k++) cells += s.getY(k).doubleValue();
			assertEquals(1000, cells, 1e-6);
		}
		// With the Gaussian prior this share comes out near its default mean 0.92.
		return value(main.doseG) / value(main.doseNG);
	}

	/* jobs */

	@Test
	void startOpensTheWindow() throws Exception {
		// The setup window is closed so the title search can only find the window that main()
		// opens.
		close();
		Main.main(new String[0]);
		JFrame started = null;
		for (int k = 0; k < 200 && started == null; k++) {
			for (Frame f : Frame.getFrames())
				if (f.isShowing() && "Absorbed dose assessment".equals(f.getTitle())) started = (JFrame) f;
			Thread.sleep(50);
		}
		assertNotNull(started);
		JComboBox<?> prior = find(started.getContentPane(), JComboBox.class);
		assertEquals("Gaussian", prior.getSelectedItem());
		assertEquals(7, prior.getItemCount());
		// Listener classes declared in Main, anonymous ones included, have names starting with
		// "telbevex.Main".
		assertTrue(List.of(prior.getItemListeners()).stream().anyMatch(l -> l.getClass().getName().startsWith("telbevex.Main")));
	}

	@Test
	void eachPriorSetsItsOwnFields() throws Exception {
		// Rows follow the combo box order; a null second value means the choice shows no prior2
		// field.
		String[][] expected = {
			{"0.92", "0.02"}, {"0.086", "0.02"}, {"41.8", "4.6"}, {"0.5", null},
			{"8.5", "7.4"}, {"0.85", "0.95"}, {"0.5", null}};
		// Index 0 comes last because Gaussian is already selected at start, and selecting the
		// current item again fires no item event.
		for (int n : new int[] {1, 2, 3, 4, 5, 6, 0}) {
			onEdt(() -> main.prior.setSelectedIndex(n));
			assertEquals(expected[n][0], main.prior1.getText(), main.priors[n]);
			if (expected[n][1] != null) {
				assertEquals(expected[n][1], main.prior2.getText(), main.priors[n]);
				assertEquals(main.centerPanel, main.prior2.getParent());
			}
			else assertNull(main.prior2.getParent(), main.priors[n]);
		}
		// The loop ended on choice 0, whose second label names sigma theta; choice 1 names sigma
		// rho.
		assertTrue(main.prior2Label.getText().contains("&sigma<sub>&theta"));
		onEdt(() -> main.prior.setSelectedIndex(1));
		assertTrue(main.prior2Label.getText().contains("&sigma<sub>&rho"));
		onEdt(() -> main.prior.setSelectedIndex(2));
		assertEquals("<html><b>a</b></html>", main.prior1Label.getText());
		onEdt(() -> main.prior.setSelectedIndex(3));
		// Choice 3 removes prior1 as well; choice 6 puts it back under the label "const".
		assertNull(main.prior1.getParent());
		onEdt(() -> main.prior.setSelectedIndex(6));
		assertEquals("<html><b>const</b></html>", main.prior1Label.getText());
		assertEquals(main.centerPanel, main.prior1.getParent());
	}

	@Test
	void drawPriorDrawsEachCurveAndClearGraphEmptiesThem() throws Exception {
		XYSeries[] series = {main.gauss, main.gaussS, main.betaa, main.betaS, main.sig, main.uniform, main.constt};
		for (int n = 0; n < 7; n++) {
			// The lambda needs an effectively final copy of n.
			int index = n;
			onEdt(() -> {
				main.prior.setSelectedIndex(index);
				main.drawPrior.doClick();
			});
			assertFalse(series[n].isEmpty(), main.priors[n]);
			// Each drawn curve peaks at 1, except choice 6, whose height is its default constant
			// 0.5.
			assertEquals(n == 6 ? 0.5 : 1.0, series[n].getMaxY(), 1e-6, main.priors[n]);
		}
		// the Gaussian peaks at its mean, the uniform is zero outside [a, b]
		XYSeries gauss = main.gauss;
		// Tracks the index of the largest y; on ties the earliest point wins.
		int peak = 0;
		for (int k = 0; k < gauss.getItemCount(); k++)
			if (gauss.getY(k).doubleValue() > gauss.getY(peak).doubleValue()) peak = k;
		assertEquals(0.92, gauss.getX(peak).doubleValue(), 0.001);
		for (int k = 0; k < main.uniform.getItemCount(); k++) {
			double theta = main.uniform.getX(k).doubleValue();
			// The 0.001 margins around a = 0.85 and b = 0.95 skip points lying right at the ends.
			if (theta < 0.849 || theta > 0.951) assertEquals(0.0, main.uniform.getY(k).doubleValue());
			if (theta > 0.851 && theta < 0.949) assertEquals(1.0, main.uniform.getY(k).doubleValue());
		}

		onEdt(main.clearGraph::doClick);
		for (XYSeries s : series) assertTrue(s.isEmpty());
	}

	@Test
	void modeSwitchEnablesOneSetOfFields() throws Exception {
		// Priors mode is the starting state, so the known-data fields start disabled.
		assertFalse(main.givenTheta.isEnabled());
		onEdt(main.userData::doClick);
		for (JTextField f : List.of(main.givenTheta, main.givenRho, main.thetaSD, main.rhoSD))
			assertTrue(f.isEnabled() && f.isEditable());
		assertFalse(main.prior.isEnabled() || main.prior1.isEnabled() || main.prior2.isEnabled());

		onEdt(main.usePriors::doClick);
		for (JTextField f : List.of(main.givenTheta, main.givenRho, main.thetaSD, main.rhoSD))
			assertFalse(f.isEnabled() || f.isEditable());
		assertTrue(main.prior.isEnabled() && main.prior1.isEnabled() && main.prior2.isEnabled());
	}

	@Test
	void typingThetaOrRhoConvertsTheOther() throws Exception {
		onEdt(main.userData::doClick);
		// The count is taken before typing and compared at the end, so the conversions must
		// neither add nor remove listeners.
		int listeners = ownListeners();
		type(main.givenRho, "2");
		// theta = 1/(1 + rho) = 1/3, shown as 0.33.
		assertEquals("0.33", main.givenTheta.getText());
		type(main.givenTheta, "0.255");
		backspace(main.givenTheta);
		// Each value is finished by a deletion, so removals must convert too: 0.255 becomes 0.25,
		// and rho = 1/0.25 - 1 = 3.0.
		assertEquals("3.0", main.givenRho.getText());
		type(main.thetaSD, "0.15");
		backspace(main.thetaSD);
		// sigma rho = sigma theta / theta^2 = 0.1/0.0625 = 1.6.
		assertEquals("1.6", main.rhoSD.getText());
		type(main.givenRho, "1.05");
		backspace(main.givenRho);
		// rho 1.0 gives theta 0.5, and the existing sigma rho 1.6 times 0.25 gives sigma theta
		// 0.4.
		assertEquals("0.5", main.givenTheta.getText());
		assertEquals("0.4", main.thetaSD.getText());
		type(main.rhoSD, "0.85");
		backspace(main.rhoSD);
		// 0.8 times 0.25 = 0.2.
		assertEquals("0.2", main.thetaSD.getText());
		assertEquals(listeners, ownListeners());
	}

	static void backspace(JTextField field) throws Exception {
		onEdt(() -> {
			// Selects the last character so replaceSelection deletes it, as a backspace would.
			field.select(field.getText().length() - 1, field.getText().length());
			field.replaceSelection("");
		});
	}

	/** The program's own document listeners on the θ, ρ, σθ and σρ fields. */
	int ownListeners() {
		// Only listeners whose class is in the telbevex package count; Swing's own are left out.
		int n = 0;
		for (JTextField f : List.of(main.givenTheta, main.givenRho, main.thetaSD, main.rhoSD))
			for (DocumentListener l : ((AbstractDocument) f.getDocument()).getDocumentListeners())
				if (l.getClass().getName().startsWith("telbevex.")) n++;
		return n;
	}

	@Test
	void calculateWithTheGaussianPrior() throws Exception {
		fillCalibration();
		assertEquals(0.92, calculate(), 0.03);
	}

	@Test
	void calculateWithKnownTheta() throws Exception {
		fillCalibration();
		onEdt(() -> {
			main.userData.doClick();
			// The four values agree: 1/0.6 - 1 ≈ 0.67 and 0.05/0.36 ≈ 0.14.
			main.givenTheta.setText("0.6");
			main.givenRho.setText("0.67");
			main.thetaSD.setText("0.05");
			main.rhoSD.setText("0.14");
		});
		// The gamma share should follow the given theta 0.6.
		assertEquals(0.6, calculate(), 0.05);
	}

	@Test
	void missingInputWarnsAndMarksTheLabels() throws Exception {
		fillCalibration();
		onEdt(() -> main.assumedYng.setText(""));
		JDialog warning = clickForDialog(main.goButton);
		assertEquals("Fill in all necessary data to proceed", message(warning));
		closeDialog(warning);
		// Only the empty field's label turns red; filled ones stay black.
		assertEquals(new Color(255, 0, 0), main.assumedYngLabel.getForeground());
		assertEquals(Color.black, main.alphaLabel.getForeground());
		// An empty doseG shows that no calculation ran.
		assertEquals("", main.doseG.getText());
		onEdt(() -> main.assumedYng.setText("0.5"));
		// The mark clears as soon as the field is filled, with no further click.
		assertEquals(Color.black, main.assumedYngLabel.getForeground());

		// known-data mode also asks for theta, rho and their deviations
		onEdt(main.userData::doClick);
		warning = clickForDialog(main.goButton);
		closeDialog(warning);
		// In known-data mode the empty theta and sigma labels take a different red, and filled
		// calibration labels stay black.
		assertEquals(new Color(239, 49, 49), main.thetaLabel.getForeground());
		assertEquals(new Color(239, 49, 49), main.rhoSDLabel.getForeground());
		assertEquals(Color.black, main.assumedYngLabel.getForeground());
		assertEquals("", main.doseG.getText());

		// an empty prior parameter warns too, on Calculate and on Draw prior
		onEdt(() -> {
			main.usePriors.doClick();
			main.prior1.setText("");
		});
		// Both buttons give the same warning, and afterwards neither the dose nor the Gaussian
		// curve has been produced.
		for (AbstractButton button : List.of(main.goButton, main.drawPrior)) {
			warning = clickForDialog(button);
			assertEquals("Fill in all necessary data to proceed", message(warning));
			closeDialog(warning);
		}
		assertEquals("", main.doseG.getText());
		assertTrue(main.gauss.isEmpty());
	}

	@Test
	void saveWritesTheEightCalibrationFields() throws Exception {
		fillCalibration();
		File file = dir.resolve("calibration.txt").toFile();
		choose(main.saveFile, file);
		// Saving happens after the chooser closes, so the test waits for it before reading the
		// file.
		waitForNoDialog();
		// The assumed yield is not saved; the order is alpha, beta, gamma, spontaneous, then the
		// four uncertainties.
		assertEquals(List.of("0.8", "0.02", "0.06", "0.001", "0.05", "0.005", "0.005", "0.0005"),
			Files.readAllLines(file.toPath()));
	}

	@Test
	void openLoadsTheFieldsAndRejectsAShortFile() throws Exception {
		Path file = Files.write(dir.resolve("calibration.txt"), List.of("1", "2", "3", "4", "5", "6", "7", "8"));
		choose(main.openFile, file.toFile());
		waitForNoDialog();
		assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "8"), List.of(main.alpha.getText(),
			main.beta.getText(), main.gamma.getText(), main.spontaneous.getText(), main.aUn.getText(),
			main.bUn.getText(), main.gUn.getText(), main.cUn.getText()));

		Path shortFile = Files.write(dir.resolve("short.txt"), List.of("9", "9"));
		choose(main.openFile, shortFile.toFile());
		// After the chooser closes, the next showing dialog is the error about the two-line file.
		JDialog error = waitForDialog();
		assertEquals("Invalid data file format - no line found.", message(error));
		closeDialog(error);
	}

	@Test
	void clearEmptiesTheCalibrationFields() throws Exception {
		fillCalibration();
		onEdt(main.clearAll::doClick);
		for (JTextField f : List.of(main.alpha, main.beta, main.gamma, main.spontaneous, main.aUn, main.bUn, main.gUn, main.cUn))
			assertEquals("", f.getText());
		// Clear leaves the assumed yield untouched.
		assertEquals("0.5", main.assumedYng.getText());
	}

	@Test
	void informationOpensTheExplanations() throws Exception {
		onEdt(main.info::doClick);
		JFrame information = null;
		// The information frame has the same title as the main one, so main.frame is skipped.
		for (Frame f : Frame.getFrames())
			if (f != main.frame && f.isShowing() && "Absorbed dose assessment".equals(f.getTitle()))
				information = (JFrame) f;
		assertNotNull(information);
		assertNotNull(find(information.getContentPane(), JLabel.class).getIcon());

		// The prior dialog depends on the selected choice: index 2 gives the Beta one.
		onEdt(() -> main.prior.setSelectedIndex(2));
		JDialog prior = clickIcon(main.infoPrior);
		assertEquals("The Beta Distribution", prior.getTitle());
		closeDialog(prior);

		JDialog thetaRho = clickIcon(main.infoUserData);
		assertEquals("Information", thetaRho.getTitle());
		assertTrue(message(thetaRho).contains("ratio of the gamma dose to the total dose"));
		closeDialog(thetaRho);
	}

	static JDialog clickIcon(JLabel icon) throws Exception {
		// A synthetic single left click at (5, 5) is dispatched to the label, sent through
		// invokeLater because the dialog it opens is modal.
		SwingUtilities.invokeLater(() -> icon.dispatchEvent(new MouseEvent(icon, MouseEvent.MOUSE_CLICKED,
			System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
		return waitForDialog();
	}
}
