package pregnancy.disc.app;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import pregnancy.common.ActivityHelper;
import pregnancy.common.NameStore;
import pregnancy.common.NamesAdapter;

/**
 * One screen whose ViewFlipper switches between the name list and the add-name form.
 */
public class NamesActivity extends ListActivity {
    NameStore nameStore;

	/**
	 * Only the in-animation is set. showNext moves to the following child of the flipper.
	 */
	final void showNextWithAnimation(int animId) {
		ViewFlipper vf = (ViewFlipper) findViewById(R.id.namesFlipper);
		vf.setInAnimation(AnimationUtils.loadAnimation(this, animId));
		vf.showNext();
	}
	private void createStore() {
		//context of current activity is passed by using this as parameter
		nameStore = new NameStore(this, "BabyNames");
	}
    
	//Manages the "back" and "save" buttons.
	private void setupNavButtons() {
		Button backButton = (Button) findViewById(R.id.backButtonID);
		backButton.setOnClickListener(new NamesBackClickListener(this));
		
		// The variable is reused here for the save button.
		backButton = (Button) findViewById(R.id.FinishAddNewNameButton);
		backButton.setOnClickListener(new NamesSaveClickListener(this));
	}
    
    //Manages the buttons and display for the Add New Names layout/function
    private void setupAddButtons() {
    	// Locate the button
    	Button addNewNameButton = (Button) findViewById(R.id.addNewNameButton);
    	// Set the on click listener for the button, so the app can react to the users click
    	addNewNameButton.setOnClickListener(new NamesSlideOutClickListener(this));
    	
    	setupTabsButton();
    	
    	// Populate the namesListView
    	refreshNames();
    }
    
    //Manages the "back to tabs" button on the Add Names layout/activity
    private void setupTabsButton() {
    	Button backButton = (Button) findViewById(R.id.backToTabsButtonID);
    	backButton.setOnClickListener(new NamesCancelClickListener(this));
    }
    
    /**
     * Builds a new adapter from the store on every call, replacing the previous list.
     */
    public void refreshNames() {
    	HashMap namesMap = nameStore.getRatings("BabyNames");
    	
    	Set nameLabels = namesMap.keySet();
    	// Both arrays are sized to the key count. names[i] and ratings[i] stay paired, in the
    	// HashMap's unspecified key order.
    	int nameCount = nameLabels.size();
    	String[] names = new String[nameCount];
    	int[] ratings = new int[nameCount];
    	
    	Iterator namesIterator = nameLabels.iterator();
    	int idx=0;
    	while (namesIterator.hasNext()) {
    		String name = (String)namesIterator.next();
    		names[idx]=name;
    		// Unboxing a null value for a key would throw NullPointerException.
    		ratings[idx]=(Integer)namesMap.get(name);
    		idx += 1;
    	}
    	
    	// Create the adapter in order to be able to write own views for list entries
    	NamesAdapter namesAdapter = new NamesAdapter(this, names, ratings, nameStore);
    	// Populate the ListView
    	setListAdapter(namesAdapter);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      
        setContentView(R.layout.names_layout);
        
        ActivityHelper.applyScreenBackground(this, (LinearLayout) this.findViewById(R.id.MainLayout));
        ActivityHelper.loadAd(this);
        
        // Must run first, because setupAddButtons calls refreshNames, which reads nameStore.
        createStore();
        setupAddButtons();
        setupNavButtons();
    }
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Only defers to ListActivity, so clicking a row does nothing here.
		super.onListItemClick(l, v, position, id);
	}
}
