/*
 * Reads and writes pregnancy settings in the private "PregnancyWheelSetting" preferences. Enums
 * are stored by constant name, the LMP date as dd-MM-yyyy text, and the date calculation system as
 * an int. The getters return null when a value was never saved, so callers must handle unset
 * settings. saveSettings writes only its non-null arguments, which lets saveLmp update the date
 * alone and keep the other values.
 */
package pregnancy.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pregnancy.disc.app.DateReference;

public class PregnancySettings {	
	public static MassUnit getMassUnit(Activity activity) {
		SharedPreferences getPrefs = activity.getSharedPreferences("PregnancyWheelSetting", Activity.MODE_PRIVATE);
		
		String serializedUnit = getPrefs.getString("MassUnit", "");
		// The empty default means the key is unset. Stored text that is not a constant name makes
		// valueOf throw IllegalArgumentException.
		if (null != serializedUnit && !serializedUnit.equals(""))
			return MassUnit.valueOf(serializedUnit);
		else
			return null;
	}
	
	public static void saveLmp(Activity activity, Date lmp) {
		saveSettings(activity, lmp, null, null, null, null);
	}
	
	public static void saveSettings(Activity activity, Date lmp, DateReference dateSystem, LengthUnit lengthUnit, MassUnit massUnit, ChildSex sex) {
		// get the settings for writing on
		SharedPreferences.Editor setEdit = activity.getSharedPreferences("PregnancyWheelSetting", Activity.MODE_PRIVATE).edit();
			
		// Write date
		if (null != lmp) {
	    	SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
			String dateToSave = dateFormat.format(lmp);
			
			setEdit.putString("LMP", dateToSave);	
			// The calculation system is written only together with a date. A dateSystem passed
			// with a null lmp is dropped.
			if (null != dateSystem) setEdit.putInt("DATE_CALCULATION_SYSTEM", dateSystem.value);
		}
		
		if (null != lengthUnit) setEdit.putString("LengthUnit", lengthUnit.toString());
		if (null != massUnit) setEdit.putString("MassUnit", massUnit.toString());
		if (null != sex) setEdit.putString("ChildSex", sex.toString());
	    
	    // save the preferences
	    setEdit.commit();		
	}	
	
	public static LengthUnit getLengthUnit(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("PregnancyWheelSetting", Context.MODE_PRIVATE);
		String serializedUnit = prefs.getString("LengthUnit", "");
		if (null != serializedUnit && !serializedUnit.equals(""))
			return LengthUnit.valueOf(serializedUnit);
		else
			return null;
	}
	
	public static ChildSex getChildSex(Activity activity) {
		String serializedUnit = activity.getSharedPreferences("PregnancyWheelSetting", Context.MODE_PRIVATE).getString("ChildSex", "");
		if (null != serializedUnit && !serializedUnit.equals(""))
			return ChildSex.valueOf(serializedUnit);
		else
			return null;
	}
	
	public static Date getLmp(Activity activity) {
		// Get LMP from settings file
		// Initialize things
		SharedPreferences getPrefs = activity.getSharedPreferences("PregnancyWheelSetting", Activity.MODE_PRIVATE);
		Date dateRead = null;
		
		// Check if there is LMP in the file
		String stringReadDate = getPrefs.getString("LMP", "");
		
		if (null != stringReadDate && !stringReadDate.equals("")) {
	    	// This pattern must match the one in saveSettings, or saved dates will not parse back.
	    	SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
	        try {
				dateRead = dateFormatter.parse(stringReadDate);
			} catch (ParseException e) {
				// Text that cannot be parsed is logged, and null is returned as if no date were
				// saved.
				Log.w("PregnancyWheelDebug", "Error while parsing preference LMP - preference value is: " + 
						stringReadDate + "Error is: " + e.toString());
			}
		}
		
		return dateRead;
	}
	
	public static DateReference getDateCalculationSystem(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("PregnancyWheelSetting", Context.MODE_PRIVATE);
		
		// A missing key defaults to 0, so an unsaved setting reads as LMP. Stored values other
		// than 0, 1 or 2 give null.
		int value = prefs.getInt("DATE_CALCULATION_SYSTEM", 0);
		
		DateReference dateSystem = null;
		
		switch (value) {
		case 0:
			dateSystem = DateReference.LMP;
			break;
		case 1:
			dateSystem = DateReference.Conception;
			break;
		case 2:
			dateSystem = DateReference.DueDate;
			break;
		}
		
		return dateSystem;
	}
}
