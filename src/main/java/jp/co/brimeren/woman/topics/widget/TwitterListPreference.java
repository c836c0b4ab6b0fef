/*
 * Shows a settings list whose dialog rows each pair an installed app's icon and label with a radio
 * button, and stores the chosen package name in shared preferences. When the dialog is prepared,
 * the entry arrays are read, the stored package's position is found and a fresh adapter is built.
 * The adapter builds each row in a fixed order: icon, label, radio button, then row click.
 * Choosing a row, either by checking its radio button or by tapping it, saves the package with
 * commit(), shows a toast and dismisses the dialog. The radio list, current position, editor and
 * toast are shared by all rows.
 */
package jp.co.brimeren.woman.topics.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.co.brimeren.woman.topics.R;

public class TwitterListPreference extends ListPreference
{

    /**
     * Parallel arrays read in onPrepareDialogBuilder: entries are fallback labels and entryValues
     * are package names, matched by index.
     */
    public CharSequence[] entries;
    public CharSequence[] entryValues;
    public CustomListPreferenceAdapter customListPreferenceAdapter = null;
    public Context mContext;
    public SharedPreferences prefs;
    /**
     * One editor is shared by both selection paths in the adapter.
     */
    public SharedPreferences.Editor editor;
    /**
     * Created once in the constructor and shown again on every selection.
     */
    private Toast toast;
    
    private LayoutInflater mInflater;
    /**
     * Instance initializers run after the superclass constructor returns, so getContext() already
     * holds the context here.
     */
    private Resources resource = getContext().getResources();
    /**
     * Index into entryValues of the stored package. If no entry matches, it keeps its previous
     * value, which starts at 0.
     */
    private int currentPackagePosition = 0;
    private String prefKey = resource.getString(R.string.pref_twitter_key);
    private String defaultPackage = resource.getString(R.string.pref_twitter_default_value);

    /**
     * Collects every radio button the adapter inflates, so checking one can uncheck all the
     * others.
     */
    public ArrayList<RadioButton> rButtonList;

    
    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) 
    {
        // A new list each time the dialog is prepared keeps buttons from an earlier dialog out of
        // the unchecking loops.
        rButtonList = new ArrayList<RadioButton>();
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = prefs.edit();

        entries = getEntries();
        entryValues = getEntryValues();

        // remember the position of the currently selected package
        String currentPackage = prefs.getString(prefKey, defaultPackage);
        // If the same package appears twice, the last match wins.
        for (int i=0; i<entryValues.length; i++) {
            if (entryValues[i].equals(currentPackage)) {
                currentPackagePosition = i;
            }
        }

        if (entries == null || entryValues == null || entries.length != entryValues.length ) 
        {
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array which are both the same length");
        }

        customListPreferenceAdapter = new CustomListPreferenceAdapter(mContext);
        // The click listener is empty because selection is handled by the row and radio listeners
        // the adapter attaches.
        builder.setAdapter(customListPreferenceAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    
    public TwitterListPreference(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        mContext = context;
        toast = Toast.makeText(mContext, R.string.msg_twitter_changed, Toast.LENGTH_SHORT);
        mInflater = LayoutInflater.from(context);
    }

    
    private class CustomListPreferenceAdapter extends BaseAdapter {

        private PackageManager pm = TwitterListPreference.this.getContext().getPackageManager();
        /**
         * Set by addImage and addText for the row being built and read by addOnClickListener right
         * after, so the call order in getView matters.
         */
        private boolean isFoundApplication = true;

        public CustomListPreferenceAdapter(Context context) 
        {
        }

        public int getCount() 
        {
            return entries.length;
        }

        public Object getItem(int position) 
        {
            return position;
        }

        public long getItemId(int position) 
        {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) 
        {
            // Always inflates a new row and ignores convertView, so each call also adds another
            // button to rButtonList.
            View row = mInflater.inflate(R.layout.list_item_twitter_preference_row , parent, false);
            ViewHolder holder = new ViewHolder();

            // 1: ImageView
            addImageView(row, position, holder);
            
            // 2: TextView
            addTextView(row, position, holder);

            // 3: RadioButton
            addButtonView(row, position, holder);

            // 4: onClick Listener to row
            addOnClickListener(row, position, holder);


            row.setTag(holder);
            return row;
        }


        private void addImageView(View row, int position, ViewHolder holder) {
            holder.image = (ImageView) row.findViewById(R.id.custom_list_view_row_image_view);
            addImage(position, holder);
        }


        private void addImage(int position, ViewHolder holder) {
            Drawable icon;
            try {
                // Throws NameNotFoundException when the package is not installed, in which case
                // the system default app icon is shown instead.
                icon = pm.getApplicationIcon((String) entryValues[position]);
                isFoundApplication = true;
            } catch (PackageManager.NameNotFoundException e) {
                icon = resource.getDrawable(android.R.drawable.sym_def_app_icon);
                isFoundApplication = false;
            }
            holder.image.setImageDrawable(icon);
        }

        
        public void addTextView(View row, int position, ViewHolder holder) {
            holder.text = (TextView) row.findViewById(R.id.custom_list_view_row_text_view);
            addText(position, holder);
        }
        

        private void addText(int position, ViewHolder holder) {
            String text;
            // The label is black by default. It turns light gray when the package is missing or
            // the row is the current choice.
            boolean isCurrentPosition = position == currentPackagePosition;
            holder.text.setTextColor(Color.BLACK);
            try {
                ApplicationInfo info = pm.getApplicationInfo((String) entryValues[position], 0);
                // loadLabel returns a CharSequence, cast here to String.
                text = (String) info.loadLabel(pm);
                isFoundApplication = true;
            } catch (PackageManager.NameNotFoundException e) {
                text = (String) entries[position];
                holder.text.setTextColor(Color.LTGRAY);
                isFoundApplication = false;
            }
            holder.text.setText(text);
            if (isCurrentPosition) {
                holder.text.setTextColor(Color.LTGRAY);
            }
        }


        private void addButtonView(View row, int position, ViewHolder holder) {
            holder.rButton = (RadioButton) row.findViewById(R.id.custom_list_view_row_radio_button);
            addButton(position, holder);
        }


        private void addButton(int position, ViewHolder holder) {
            boolean isCurrentPosition = position == currentPackagePosition;
            // The view id becomes the row index, so the listener can map back to entryValues; for
            // example, the third row gets id 2.
            holder.rButton.setId(position);

            if (isCurrentPosition) {
                holder.rButton.setChecked(true);
            }
            rButtonList.add(holder.rButton);

            holder.rButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Unchecking the other buttons fires this listener again with false, and that
                    // call does nothing, so the loop does not recurse into saving.
                    if (isChecked) {
                        for (RadioButton rb : rButtonList) {
                            if (rb != buttonView) {
                                rb.setChecked(false);
                            }
                        }
                        int index = buttonView.getId();
                        String prefKey = resource.getString(R.string.pref_twitter_key);
                        String value = String.valueOf(entryValues[index]);
                        // commit() writes synchronously before the dialog closes.
                        editor.putString(prefKey, value).commit();
                        toast.show();
                        Dialog mDialog = getDialog();
                        mDialog.dismiss();
                    }
                }
            });
        }


        public void addOnClickListener(View row, final int position, ViewHolder holder) {
            boolean isCurrentPosition = position == currentPackagePosition;
            // The current row and rows for packages that are not installed get no row click. Their
            // radio button still has the listener attached in addButton.
            if (!isCurrentPosition && isFoundApplication) {
                row.setClickable(true);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (RadioButton rb : rButtonList) {
                            // Rows are matched by the id set in addButton, which equals the row
                            // position.
                            if (rb.getId() != position) {
                                rb.setChecked(false);
                            }
                        }
                        String value = String.valueOf(entryValues[position]);
                        String prefKey = resource.getString(R.string.pref_twitter_key);
                        editor.putString(prefKey, value).commit();
                        toast.show();
                        Dialog mDialog = getDialog();
                        mDialog.dismiss();
                    }
                });
            }
        }


        /**
         * Attached to the row as its tag. getView never reads the tag back because it inflates a
         * new row each time.
         */
        class ViewHolder {
            private ImageView image;
            private TextView text;
            private RadioButton rButton;
        }
    }
}
