/*
 * Shows one row per title, each with a heading and a nested eight-column grid of drawable icons.
 * When a row is bound, its position picks a fixed list of drawable resource ids, and that list
 * goes to a new IconAdapter for the row's grid. Taps from any inner grid are passed on to the
 * single OnIconSelectedListener given to setIconSelectedListener. The icons and selectedIcon
 * fields are shared by all rows and rewritten on every bind or tap. The row count comes from
 * titles, so the order of titles must match the position-to-group mapping in onBindViewHolder.
 */
package myapps.expensetracker.spendingmanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import myapps.expensetracker.spendingmanager.R;

public class IconGroupAdapter extends RecyclerView.Adapter<IconGroupAdapter.IconGroupViewHolder>{

    private Context context;
    /**
     * Gives both the row count and each row's heading; the heading at index i sits above the icon
     * group that onBindViewHolder picks for position i.
     */
    List<String> titles;
    /**
     * Shared scratch list: it is replaced on every bind before the add helpers run, so each row's
     * IconAdapter is built from the list made for that bind. It is null until the first bind, and
     * the helpers append to whatever list it holds at that moment.
     */
    List<Integer> icons;
    /**
     * Holds the position from the most recent inner tap in any row, not per row.
     */
    int selectedIcon;
    private OnIconSelectedListener iconListener;

    public IconGroupAdapter(Context context, List<String> titles){
        this.context =context;
        this.titles = titles;

    }

    /**
     * Each add helper appends resource ids in a fixed order, and that order sets where each icon
     * sits in the grid and what position an inner tap reports.
     */
    private void addBabyIcons(){
        icons.add(R.drawable.cot);
        icons.add(R.drawable.clothes);
        icons.add(R.drawable.clothes2);
    }
    private void addUtilityIcons(){
        icons.add(R.drawable.electicity);
        icons.add(R.drawable.gas);
        icons.add(R.drawable.globe);
        icons.add(R.drawable.internet);
        icons.add(R.drawable.light);
        icons.add(R.drawable.screen);
    }
    private void addFashionIcons(){
        icons.add(R.drawable.backpack);
        icons.add(R.drawable.bow);
        icons.add(R.drawable.dress);
        icons.add(R.drawable.hand_bag);
        icons.add(R.drawable.hanger);
        icons.add(R.drawable.hat);
        icons.add(R.drawable.heels);
        icons.add(R.drawable.jacket);
        icons.add(R.drawable.joggers);
        icons.add(R.drawable.long_shoe);
        icons.add(R.drawable.pants);
        icons.add(R.drawable.scarf);
        icons.add(R.drawable.shirt2);
        icons.add(R.drawable.shirts);
        icons.add(R.drawable.shopping);
    }
    private void addEntertainmentIcons() {
        icons.add(R.drawable.cards);
        icons.add(R.drawable.cd_player);
        icons.add(R.drawable.cheers);
        icons.add(R.drawable.dice);
        icons.add(R.drawable.game);
        icons.add(R.drawable.gaming);
        icons.add(R.drawable.guitar);
        icons.add(R.drawable.headphones);
        icons.add(R.drawable.laptop);
        icons.add(R.drawable.led_tv);
        icons.add(R.drawable.cheers);
        icons.add(R.drawable.mic);
        icons.add(R.drawable.mobile);
        icons.add(R.drawable.monitor);
        icons.add(R.drawable.music);
        icons.add(R.drawable.party);
        icons.add(R.drawable.playstation);
    }
    private void addFoodIcons() {
        icons.add(R.drawable.bottles);
        icons.add(R.drawable.bowl);
        icons.add(R.drawable.breadd);
        icons.add(R.drawable.burgerr);
        icons.add(R.drawable.cake);
        icons.add(R.drawable.chicken);
        icons.add(R.drawable.chocolate);
        icons.add(R.drawable.cocktail);
        icons.add(R.drawable.coffeee);
        icons.add(R.drawable.cookies);
        icons.add(R.drawable.cheers);
        icons.add(R.drawable.donut);
        icons.add(R.drawable.eggs);
        icons.add(R.drawable.fishh);
        icons.add(R.drawable.fruits);
        icons.add(R.drawable.hot_coffee);
        icons.add(R.drawable.icecream);
        icons.add(R.drawable.juice);
        icons.add(R.drawable.lunch);
        icons.add(R.drawable.meal);
        icons.add(R.drawable.meatt);
        icons.add(R.drawable.milkshake);
        icons.add(R.drawable.noodles);
        icons.add(R.drawable.pizza);
        icons.add(R.drawable.sandwich);
    }
    private void addTransportIcons() {
        icons.add(R.drawable.aeroplane);
        icons.add(R.drawable.bike);
        icons.add(R.drawable.boat);
        icons.add(R.drawable.bus);
        icons.add(R.drawable.car);
        icons.add(R.drawable.cycle);
        icons.add(R.drawable.fuel);
        icons.add(R.drawable.helicopter);
        icons.add(R.drawable.scooter);
        icons.add(R.drawable.russian);
    }

    private void addMoneyIcons() {
        icons.add(R.drawable.amazon);
        icons.add(R.drawable.calculator);
        icons.add(R.drawable.card);
        icons.add(R.drawable.coins);
        icons.add(R.drawable.credit_card);
        icons.add(R.drawable.dollars);
        icons.add(R.drawable.ebay);
        icons.add(R.drawable.euros);
        icons.add(R.drawable.graph1);
        icons.add(R.drawable.graph2);
        icons.add(R.drawable.money);
        icons.add(R.drawable.pounds);
        icons.add(R.drawable.russian);
        icons.add(R.drawable.saving);
        icons.add(R.drawable.student);
    }
    private void addHomeIcons() {
        icons.add(R.drawable.ac);
        icons.add(R.drawable.bed);
        icons.add(R.drawable.coocker);
        icons.add(R.drawable.cooler);
        icons.add(R.drawable.cutains);
        icons.add(R.drawable.hair_color);
        icons.add(R.drawable.decor);
        icons.add(R.drawable.fan);
        icons.add(R.drawable.floor_mat);
        icons.add(R.drawable.kids);
        icons.add(R.drawable.heater);
        icons.add(R.drawable.paint);
        icons.add(R.drawable.plant);
        icons.add(R.drawable.plants);
        icons.add(R.drawable.repair);
        icons.add(R.drawable.room);

    }
    private void addHealthIcons() {
        icons.add(R.drawable.bandage);
        icons.add(R.drawable.doctor);
        icons.add(R.drawable.eyeshadow);
        icons.add(R.drawable.face_mask);
        icons.add(R.drawable.first_aid);
        icons.add(R.drawable.hair_color);
        icons.add(R.drawable.hair_cut);
        icons.add(R.drawable.hair_style);
        icons.add(R.drawable.injection);
        icons.add(R.drawable.kids);
        icons.add(R.drawable.lipstick);
        icons.add(R.drawable.makeup);
        icons.add(R.drawable.medicine);
        icons.add(R.drawable.nail_art);
        icons.add(R.drawable.pragnent);
        icons.add(R.drawable.saloon);
        icons.add(R.drawable.scissors);
        icons.add(R.drawable.straightner);
    }

    /**
     * Holds the heading text and the nested grid found in the nested_recycler layout, so
     * onBindViewHolder can fill them without looking the views up again.
     */
    public class IconGroupViewHolder extends RecyclerView.ViewHolder{

        private TextView title;
        private RecyclerView iconsRecycler;

        public IconGroupViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            title = itemView.findViewById(R.id.icons_txt);
            iconsRecycler = itemView.findViewById(R.id.icons_recycler);
        }
    }
    @NonNull
    @Override
    public IconGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the layout params come from the parent RecyclerView
        // while the RecyclerView itself does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nested_recycler, parent, false);
        IconGroupViewHolder viewHolder = new IconGroupViewHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull IconGroupViewHolder holder, int position) {
        // Assigned before the branch so that a position with no matching case gets an empty list
        // instead of the previous row's icons; a title at position 10 would show its heading over
        // an empty grid.
        icons = new ArrayList<>();
        // Eight columns, filled row by row: the 25 icons from addFoodIcons lay out as 8, 8, 8 and
        // 1, which is four grid rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 8, RecyclerView.VERTICAL, false);
        holder.iconsRecycler.setLayoutManager(gridLayoutManager);
        // Tells the inner RecyclerView that its own size does not change with its adapter's
        // contents, so item changes do not trigger a layout of the whole view.
        holder.iconsRecycler.setHasFixedSize(true);

        holder.title.setText(titles.get(position));
       // Mapping by position: 0 baby, 1 utility, 2 fashion, 3 entertainment, 4 food, 5 health, 6
       // home, 7 money, and both 8 and 9 transport.
       if (position == 0){
            icons = new ArrayList<>();
            addBabyIcons();
        }else if (position == 1){
            icons = new ArrayList<>();
            addUtilityIcons();
        }else if (position == 2){
            icons = new ArrayList<>();
            addFashionIcons();
        }else if (position == 3){
           icons = new ArrayList<>();
            addEntertainmentIcons();
        }else if (position == 4){
           icons = new ArrayList<>();
            addFoodIcons();
        }else if (position == 5){
           icons = new ArrayList<>();
            addHealthIcons();
        }else if (position == 6){
           icons = new ArrayList<>();
            addHomeIcons();
        }else if (position == 7){
           icons = new ArrayList<>();
            addMoneyIcons();
        }else if (position == 8){
           icons = new ArrayList<>();
            addTransportIcons();
        }else if (position == 9){
           icons = new ArrayList<>();
            addTransportIcons();
        }

       // A new inner adapter is made on every bind, so a recycled holder always shows the icons
       // just built for its current position rather than its old row's icons.
       IconAdapter iconsAdapter = new IconAdapter(context, icons);
       holder.iconsRecycler.setAdapter(iconsAdapter);

       iconsAdapter.notifyDataSetChanged();
       // The click callback is attached on every bind; each inner adapter gets its own anonymous
       // listener that forwards to the shared iconListener.
       iconsAdapter.setIconClickListener(new IconAdapter.IconClickListener() {
           @Override
           public void onIconClick(int groupIndex, int position) {
            selectedIcon = position;
            // There is no null check, so setIconSelectedListener must be called before any icon
            // can be tapped. The drawable id and position from IconAdapter are passed on
            // unchanged.
            iconListener.onIconSelected(groupIndex, selectedIcon);
           }
       });

    }

    /**
     * A single listener serves every row; calling this again replaces the earlier one for all
     * future taps.
     */
    public void setIconSelectedListener(OnIconSelectedListener listener){
        iconListener = listener;

    }
    @Override
    public int getItemCount() {
        // One row per title; titles beyond the tenth get rows with empty grids, as described for
        // the default empty list.
        return titles.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Receives the two values IconAdapter reports for a tap, unchanged.
     */
    public interface OnIconSelectedListener{
        void onIconSelected(int groupPosition, int selectedIcon);
    }
}
