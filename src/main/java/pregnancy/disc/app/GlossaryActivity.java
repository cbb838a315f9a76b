/*
 * Shows the glossary as an expandable list. The terms XML resource is parsed by GlossaryTerm into
 * a sorted map. Each term then becomes one group row holding its name and one child row holding
 * its description. Rows are maps keyed "TermName" and "Desc", which SimpleExpandableListAdapter
 * binds to the group and child text views.
 */
package pregnancy.disc.app;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;

import pregnancy.common.ActivityHelper;
import pregnancy.common.GlossaryTerm;

public class GlossaryActivity extends Activity {
	private SortedMap terms;
	/**
	 * These are filled by loadTerms. The list at index i in childRows holds the children of group
	 * i in groupRows.
	 */
	private List groupRows, childRows;
	
	private void setupBackButton() {
		Button backButton = (Button) findViewById(R.id.glossaryBackButton);
		backButton.setOnClickListener(new GlossaryBackListener(this));		
	}
	
	private void loadTerms() {
		XmlResourceParser xml = this.getResources().getXml(R.xml.terms);
		
		terms = GlossaryTerm.parseTerms(xml);
		
		// setup the arrays for the list items
		groupRows = new ArrayList();
		// Both lists must exist before fillGroups, which appends to them.
		childRows = new ArrayList();
				
		// Create one group item per glossary term
		fillGroups();
		
		ExpandableListView expList = (ExpandableListView) findViewById(android.R.id.list);
		// A null indicator hides the expand arrow shown next to each group.
		expList.setGroupIndicator(null);
        
        ExpandableListAdapter adapter = new SimpleExpandableListAdapter(this, groupRows, R.layout.group_row,
                new String[] {"TermName"}, new int[] { R.id.groupname }, childRows, R.layout.child_row, new String[] { "Desc" },
                new int[] { R.id.childname });
        
		expList.setAdapter(adapter);
	}
	
	private void fillGroups() {
		// Create one group item and one child item for each glossary term in order to fill the ListView
		Iterator termsIterator = terms.values().iterator();
		HashMap groupTemp;
		GlossaryTerm term;
		while (termsIterator.hasNext()) 
		{
			term = (GlossaryTerm) termsIterator.next();
			groupTemp = new HashMap();
			groupTemp.put("TermName", term.getName());
			groupRows.add(groupTemp);
			
			List childTemp;
			// one child holding the term's description
			childTemp = new ArrayList();
			groupTemp = new HashMap();
			groupTemp.put("Desc", term.getDescription());
			
			childTemp.add(groupTemp);
			childRows.add(childTemp);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.glossary_layout);
		ActivityHelper.applyScreenBackground(this, (LinearLayout) this.findViewById(R.id.MainLayout));
		ActivityHelper.loadAd(this);
		setupBackButton();
		// This runs after setContentView, because loadTerms looks up the list view in the layout.
		loadTerms();
	}
	
}
