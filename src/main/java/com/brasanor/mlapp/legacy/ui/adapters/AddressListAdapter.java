/*
 * Fills list rows from a caller-owned list of addresses, marks one row as selected, and sends edit
 * and delete requests to a listener. getView reuses row views through a ViewHolder stored as the
 * row's tag. Each holder owns one MoreClickListener whose address and position are overwritten on
 * every bind, so a recycled row acts on the address it currently shows. The more icon opens a
 * popup whose MenuItemClickListener logs an analytics event and then calls onEdit or onDelete,
 * while the edit icon calls onEdit directly.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.bean.Address;

import java.util.List;

public class AddressListAdapter extends ArrayAdapter<Address> {

  /**
   * Held by reference, and the superclass is given no items, so getCount, getItem and add all work
   * on this list instead.
   */
  private List<Address> addresses;
  private AddressMoreActionListener actionListener;
  /**
   * Null means no explicit selection, so the row whose address has the default flag is marked
   * instead; otherwise ids are compared ignoring case.
   */
  private String idSelected;

  public AddressListAdapter(Context context, List<Address> addresses, AddressMoreActionListener actionListener) {
    super(context, R.layout.address_item);
    this.addresses = addresses;
    this.actionListener = actionListener;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    ViewHolder viewHolder;

    // A null convertView means a new row, so the ButterKnife binding runs only once per inflated
    // view, and later calls read the cached holder from the tag.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.address_item, parent, false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    Address address = addresses.get(position);

    // Street and number are joined with a space, so "Rua A" with number "10" shows "Rua A 10"; a
    // null number leaves the street text alone.
    String addressText = address.getAddress();
    if (address.getNumber() != null) {
      addressText += " " + address.getNumber();
    }

    // The holder's listener is rebound on every call because rows are recycled, so a click must
    // use this position's address.
    viewHolder.onMoreClickListener.setAddress(address);
    viewHolder.onMoreClickListener.setPosition(position);
    viewHolder.textAddress.setText(addressText);
    viewHolder.textComplement.setText(address.getComplement());
    viewHolder.textVillage.setText(address.getVillage());
    viewHolder.textZipcode.setText(address.getZipcode());

    // A complement that is null or only whitespace, such as "  ", hides its line completely, so it
    // takes no space in the row.
    if (address.getComplement() != null && address.getComplement().trim().length() != 0) {
      viewHolder.textComplement.setVisibility(View.VISIBLE);
    } else {
      viewHolder.textComplement.setVisibility(View.GONE);
    }

    // With two or more addresses the row offers the popup with edit and remove; with a single
    // address only the direct edit icon shows, so that address can't be removed from this list.
    if (getCount() > 1) {
      viewHolder.imageMore.setVisibility(View.VISIBLE);
      viewHolder.imageEdit.setVisibility(View.GONE);
    } else {
      viewHolder.imageMore.setVisibility(View.GONE);
      viewHolder.imageEdit.setVisibility(View.VISIBLE);
    }

    // Without an explicit selection, the default address is marked
    if (idSelected == null) {
      if (address.isDefault()) {
        viewHolder.linearSelected.setVisibility(View.VISIBLE);
      } else {
        viewHolder.linearSelected.setVisibility(View.GONE);
      }
    } else if (address.getId().equalsIgnoreCase(idSelected)) {
      viewHolder.linearSelected.setVisibility(View.VISIBLE);
    } else {
      viewHolder.linearSelected.setVisibility(View.GONE);
    }

    return convertView;
  }

  @Override
  public int getCount() {
    return addresses.size();
  }

  /**
   * Appends to the shared list without calling super; the list view shows the new row only after a
   * data change is signalled.
   */
  @Override
  public void add(Address object) {
    addresses.add(object);
  }

  @Override
  public Address getItem(int position) {
    return addresses.get(position);
  }

  class ViewHolder {
    @Bind(R.id.line_selected)
    View linearSelected;
    @Bind(R.id.address_text)
    AppCompatTextView textAddress;
    @Bind(R.id.address_complement_text)
    AppCompatTextView textComplement;
    @Bind(R.id.address_village_text)
    AppCompatTextView textVillage;
    @Bind(R.id.address_zipcode_text)
    AppCompatTextView textZipcode;
    @Bind(R.id.address_menu_more)
    ImageView imageMore;
    @Bind(R.id.address_edit)
    ImageView imageEdit;
    MoreClickListener onMoreClickListener;

    /**
     * Both icons share one listener, and onClick tells them apart by view id; bind has to run
     * first, since the icon fields are null until then.
     */
    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
      onMoreClickListener = new MoreClickListener();
      imageMore.setOnClickListener(onMoreClickListener);
      imageEdit.setOnClickListener(onMoreClickListener);
    }

  }

  public String getIdSelected() {
    return idSelected;
  }

  public void setIdSelected(String idSelected) {
    this.idSelected = idSelected;
  }

  class MoreClickListener implements View.OnClickListener {

    private Address address;
    private int position;

    @Override
    public void onClick(View v) {
      if (v.getId() == R.id.address_menu_more) {
        PopupMenu popupMenu = new PopupMenu(getContext(), v);
        popupMenu.inflate(R.menu.menu_address);
        // The address and position are copied into the menu listener at tap time, so rebinding
        // this row while the popup is open doesn't change which address the menu acts on.
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(address, position));
        popupMenu.show();
      } else {
        editAddress(address);
      }
    }

    public void setPosition(int position) {
      this.position = position;
    }

    public void setAddress(Address address) {
      this.address = address;
    }
  }

  class MenuItemClickListener implements android.widget.PopupMenu.OnMenuItemClickListener {

    private Address address;
    private int position;

    public MenuItemClickListener(Address address, int position) {
      this.address = address;
      this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
      switch (item.getItemId()) {
        case R.id.action_edit:
          TrackerManager.getInstance().trackEvent(getContext(), "Lista de endere\u00e7os",
            "Endere\u00e7o cadastrado", "Editar");
          editAddress(address);
          break;
        case R.id.action_remove:
          TrackerManager.getInstance().trackEvent(getContext(), "Lista de endere\u00e7os",
            "Endere\u00e7o cadastrado", "Excluir");
          deleteAddress(address);
          break;
      }

      // Returns true even for item ids not handled above, which marks every menu click as
      // consumed.
      return true;
    }
  }

  /**
   * Edit and delete go through the listener given to the constructor; the adapter itself never
   * changes the list.
   */
  private void editAddress(Address address) {
    actionListener.onEdit(address);
  }

  private void deleteAddress(Address address) {
    actionListener.onDelete(address);
  }

  public interface AddressMoreActionListener {
    public void onEdit(Address address);

    public void onDelete(Address address);
  }
}
