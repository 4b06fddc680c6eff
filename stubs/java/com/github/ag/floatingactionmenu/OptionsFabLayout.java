// Stand-in for the floatingactionmenu library's OptionsFabLayout, written for this project: a main
// "+" button and, while open, one mini button per item of the menu named by custom:options_menu.
package com.github.ag.floatingactionmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out plain Buttons, one per item of the menu resource named by the options_menu attribute,
 * above a "+" button. Clicking "+" calls the main listener, then shows the minis if they were
 * hidden. Once they are shown, "+" hides them only when no main listener is set; otherwise
 * closeOptionsMenu hides them. Colours go to the minis by index, and extra colours are ignored.
 */
public class OptionsFabLayout extends LinearLayout {

    public interface OnMiniFabSelectedListener {
        void onMiniFabSelected(MenuItem fabItem);
    }

    private final List<Button> miniFabs = new ArrayList<>();
    private View.OnClickListener mainFabListener;
    private OnMiniFabSelectedListener miniFabListener;
    private boolean opened;

    public OptionsFabLayout(Context context) {
        this(context, null);
    }

    public OptionsFabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM | Gravity.END);
        int menuRes = 0;
        int attr = context.getResources().getIdentifier("options_menu", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            menuRes = a.getResourceId(0, 0);
            a.recycle();
        }
        if (menuRes != 0) {
            Menu menu = new PopupMenu(context, this).getMenu();
            new MenuInflater(context).inflate(menuRes, menu);
            for (int i = 0; i < menu.size(); i++) {
                final MenuItem item = menu.getItem(i);
                Button mini = new Button(context);
                mini.setText(item.getTitle());
                mini.setVisibility(GONE);
                mini.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (miniFabListener != null) miniFabListener.onMiniFabSelected(item);
                    }
                });
                miniFabs.add(mini);
                addView(mini, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
        Button mainFab = new Button(context);
        mainFab.setText("+");
        mainFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean wasOpened = opened;
                if (mainFabListener != null) mainFabListener.onClick(v);
                if (!wasOpened) setOpened(true);
                else if (mainFabListener == null) setOpened(false);
            }
        });
        addView(mainFab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void setOpened(boolean open) {
        opened = open;
        for (Button mini : miniFabs) mini.setVisibility(open ? VISIBLE : GONE);
    }

    public void closeOptionsMenu() {
        setOpened(false);
    }

    public boolean isOptionsMenuOpened() {
        return opened;
    }

    public void setMainFabOnClickListener(View.OnClickListener listener) {
        mainFabListener = listener;
    }

    public void setMiniFabSelectedListener(OnMiniFabSelectedListener listener) {
        miniFabListener = listener;
    }

    public void setMiniFabsColors(int... colorResIds) {
        for (int i = 0; i < colorResIds.length && i < miniFabs.size(); i++) {
            miniFabs.get(i).setBackgroundColor(ContextCompat.getColor(getContext(), colorResIds[i]));
        }
    }
}
