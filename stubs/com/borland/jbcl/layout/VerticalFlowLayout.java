// Replacement for JBuilder's com.borland.jbcl.layout.VerticalFlowLayout (not on Maven Central):
// the smallest layout that stacks the components top to bottom, each as wide as the container.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager {
	int gap = 5;

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		Dimension rc = new Dimension(0, gap);
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Dimension d = parent.getComponent(i).getPreferredSize();
			rc.width = Math.max(rc.width, d.width);
			rc.height += d.height + gap;
		}
		rc.width += insets.left + insets.right + 2 * gap;
		rc.height += insets.top + insets.bottom;
		return rc;
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		// Every child is stretched to the full inside width, with no setting to change this,
		// unlike JBuilder's class, whose horizontal fill can be switched off.
		int width = parent.getWidth() - insets.left - insets.right - 2 * gap;
		int y = insets.top + gap;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component c = parent.getComponent(i);
			int height = c.getPreferredSize().height;
			c.setBounds(insets.left + gap, y, width, height);
			y += height + gap;
		}
	}
}
