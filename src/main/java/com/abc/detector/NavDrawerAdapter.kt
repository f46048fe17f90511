/*
 * Supplies list rows from a list of NavDrawerModel entries, each row showing the entry's icon and
 * name; each item's id is simply its position.
 */
package com.abc.detector

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import java.util.ArrayList

class NavDrawerAdapter(context: Context, private val drawerListItems: ArrayList<NavDrawerModel>) :
    BaseAdapter() {
    override fun getCount(): Int {
        return drawerListItems.size
    }

    override fun getItem(position: Int): Any {
        return drawerListItems[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses convertView when the list offers a recycled row and inflates nav_item only
        // otherwise; either way, both views are refilled for this position.
        val v = convertView ?: View.inflate(parent.context, R.layout.nav_item, null)
        val imageView = v.findViewById<ImageView>(R.id.imgIcon)
        val textView = v.findViewById<TextView>(R.id.tvName)
        imageView.setImageResource(drawerListItems[position].icon)
        textView.setText(drawerListItems[position].name)
        return v
    }
}
