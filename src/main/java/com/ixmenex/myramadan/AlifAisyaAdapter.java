/*
 * Shows a scrolling list of video cards, each with a Glide-loaded thumbnail, a title and a
 * description, and reports the id of a tapped card to a Listener. Four parallel lists hold the
 * rows: index i in each describes the same video, so addVideos needs lists of equal length, and
 * resetVideos clears all four together. The inner ViewHolder reads the adapter's ids and listener
 * at click time rather than keeping its own copy.
 */
package com.ixmenex.myramadan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmenex.myramadan.databinding.CardViewVideoBinding;

import java.util.ArrayList;
import java.util.List;

class AlifAisyaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	interface Listener {
		void onVideo(String id);
	}

	private final Listener listener;
	private final List<String> ids;
	private final List<String> titles;
	private final List<String> descriptions;
	private final List<String> urls;

	AlifAisyaAdapter(Listener listener) {
		this.listener = listener;

		ids = new ArrayList<>();
		titles = new ArrayList<>();
		descriptions = new ArrayList<>();
		urls = new ArrayList<>();
	}

	public void resetVideos() {
		int n = ids.size();
		ids.clear();
		titles.clear();
		descriptions.clear();
		urls.clear();
		// n is taken before the clears, because afterwards the size is zero; with 4 rows held,
		// positions 0 to 3 are reported removed.
		notifyItemRangeRemoved(0, n);
	}

	public void addVideos(List<String> ids, List<String> titles, List<String> descriptions, List<String> urls) {
		int n = this.ids.size();
		int len = ids.size();

		this.ids.addAll(ids);
		this.titles.addAll(titles);
		this.descriptions.addAll(descriptions);
		this.urls.addAll(urls);

		// New rows go after the existing ones: with 3 rows held and 5 added, positions 3 to 7 are
		// reported inserted.
		notifyItemRangeInserted(n, len);
	}

	@Override
	public int getItemCount() {
		return ids.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		CardViewVideoBinding binding = CardViewVideoBinding.inflate(inflater, parent, false);

		return new ViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((ViewHolder) holder).bind(titles.get(position), descriptions.get(position), urls.get(position));
	}

	private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		private final CardViewVideoBinding binding;

		ViewHolder(CardViewVideoBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			binding.getRoot().setOnClickListener(this);
		}

		/**
		 * Each bind starts a fresh Glide load into the same image view, so a recycled card shows
		 * its new thumbnail; RESOURCE keeps the decoded, cropped image in the disk cache.
		 */
		public void bind(String title, String description, String url) {
			Glide.with(binding.getRoot().getContext())
				.load(url)
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.centerCrop()
				.into(binding.video);

			binding.title.setText(title);
			binding.description.setText(description);
		}

		@Override
		public void onClick(View v) {
			// Only the id goes to the listener; title, description and url are for display. A row
			// tapped after a reset, before the next layout, has no position.
			int position = getBindingAdapterPosition();
			if (listener != null && position != RecyclerView.NO_POSITION)
				listener.onVideo(ids.get(position));
		}
	}
}
