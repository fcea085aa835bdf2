/*
 * Fetches videos from two YouTube playlists and lists them, opening a tapped video in the YouTube
 * app or, failing that, by web address. Each onStart clears the adapter and starts one background
 * task per playlist. Each task downloads JSON, parses it on the main thread and hands four
 * parallel lists to the adapter, so the two playlists' rows are appended in whichever order the
 * requests finish. onStop detaches the tasks' listeners so later results are dropped, and the next
 * onStart fetches everything again.
 */
package com.ixmenex.myramadan;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmenex.myramadan.databinding.FragmentRecyclerViewBinding;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlifAisyaFragment extends Fragment implements AlifAisyaAdapter.Listener {

	private static final String[] PLAYLISTS = new String[] {
		"https://youtube.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLjSDugLhr7iiiEF5XPbz8fScTTKuenf6b&key=YOUTUBE_API_KEY",
		"https://youtube.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLjSDugLhr7ihjmrwfUAnQ1x2_Ecq4kZMc&key=YOUTUBE_API_KEY"
	};

	private FragmentRecyclerViewBinding binding;
	private AlifAisyaAdapter adapter;
	private List<GetYoutubeVideos> tasks = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentRecyclerViewBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		// Dropping the binding lets the view hierarchy be freed while the fragment lives on;
		// binding is valid only between onCreateView and here.
		binding = null;
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		view.setBackgroundResource(R.color.colorAlifAisya);
		binding.recyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		binding.recyclerView.setLayoutManager(layoutManager);
		adapter = new AlifAisyaAdapter(this);
		binding.recyclerView.setAdapter(adapter);

		// 20dp spacing around each item
		int offset = (int)(20f * Resources.getSystem().getDisplayMetrics().density);

		// offset is 20 scaled by the system display density, so at a density of 2.0 it is 40
		// pixels.
		binding.recyclerView.addItemDecoration(
			new ItemDecoration(offset,offset, offset, offset, 1, offset, offset, false)
		);
	}

	@Override
	public void onStart() {
		super.onStart();
		reload();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Clearing each listener cuts the only link from a running task to this fragment, so a
		// late result neither touches the adapter nor keeps the fragment reachable; the tasks are
		// left to finish.
		for (GetYoutubeVideos task : tasks)
			task.setListener(null);
		tasks.clear();
	}

	private void reload() {
		tasks.clear();
		// Existing rows go first because each task only appends; without this, every restart would
		// repeat the list.
		adapter.resetVideos();
		for (String uri : PLAYLISTS) {
			GetYoutubeVideos task = new GetYoutubeVideos();
			task.setListener(this::onYoutubeVideos);
			tasks.add(task);
			task.execute(uri);
		}
	}

	private void onYoutubeVideos(List<String> ids, List<String> titles, List<String> descriptions, List<String> urls) {
		adapter.addVideos(ids, titles, descriptions, urls);
	}

	@Override
	public void onVideo(String videoId) {
		try {
			// When no app handles the vnd.youtube scheme, startActivity throws
			// ActivityNotFoundException and the web address below is used instead.
			Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
			startActivity(youtubeIntent);
		} catch (ActivityNotFoundException ex) {
			Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/" + videoId));
			startActivity(youtubeIntent);
		}
	}

	/**
	 * Static, so it holds no hidden reference to the fragment; the listener set by setListener is
	 * the only way results get out.
	 */
	private static class GetYoutubeVideos extends AsyncTask<String, Void, String> {

		interface Listener {
			void onYoutubeVideos(List<String> ids, List<String> titles, List<String> descriptions, List<String> urls);
		}

		private Listener listener;

		void setListener(Listener listener) {
			this.listener = listener;
		}

		@Override
		protected String doInBackground(String... urls) {
			if (urls == null || urls.length == 0)
				return null;

			StringBuilder res = new StringBuilder();
			HttpURLConnection connection = null;

			try {
				// Only the first URL is fetched. A status other than 200 or an IOException leaves
				// res empty, so an empty string is returned; null comes back only when no URL is
				// given.
				URL url = new URL(urls[0]);
				connection = (HttpURLConnection) url.openConnection();
				connection.setRequestProperty("Accept", "application/json");
				connection.setDoInput(true);
				connection.connect();

				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());
					BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

					String line;
					while ((line = bufferedReader.readLine()) != null)
						res.append(line);
					bufferedReader.close();
				}
			} catch (IOException e) {
				Log.e(null, e.toString());
			} finally {
				if (connection != null)
					connection.disconnect();
			}

			return res.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// onPostExecute runs on the main thread, so the listener may update the adapter
			// directly.
			List<String> ids = new ArrayList<>();
			List<String> titles = new ArrayList<>();
			List<String> descriptions = new ArrayList<>();
			List<String> urls = new ArrayList<>();

			try {
				JSONObject jResponse = new JSONObject(result);
				JSONArray jArray = jResponse.getJSONArray("items");

				for (int i = 0; i < jArray.length(); ++i) {
					JSONObject jItem = jArray.getJSONObject(i);
					JSONObject jSnippet = jItem.getJSONObject("snippet");
					JSONObject jIds = jSnippet.getJSONObject("resourceId");

					// Entries whose resourceId kind is not a video, compared without regard to
					// case, are skipped.
					if (!jIds.getString("kind").equalsIgnoreCase("youtube#video"))
						continue;

					String videoId = jIds.getString("videoId");
					String title = jSnippet.getString("title");
					String description = jSnippet.getString("description");
					JSONObject jThumbnails = jSnippet.getJSONObject("thumbnails");

					// The first thumbnail present in the order maxres, standard, high, medium,
					// default supplies the url.
					JSONObject jUrl = jThumbnails.optJSONObject("maxres");
					if (jUrl == null)
						jUrl = jThumbnails.optJSONObject("standard");
					if (jUrl == null)
						jUrl = jThumbnails.optJSONObject("high");
					if (jUrl == null)
						jUrl = jThumbnails.optJSONObject("medium");
					if (jUrl == null)
						jUrl = jThumbnails.optJSONObject("default");
					// A deleted or private video has no thumbnails, and no card.
					if (jUrl == null)
						continue;
					String url = jUrl.getString("url");

					ids.add(videoId);
					titles.add(title);
					descriptions.add(description);
					urls.add(url);
				}
			} catch (Exception ex) {
				// An empty body or malformed JSON lands here; entries parsed before the failure
				// are still delivered, and a failure before any entry delivers four empty lists,
				// added as zero rows.
				Log.e(null, ex.toString());
			}

			if (listener != null)
				listener.onYoutubeVideos(ids, titles, descriptions, urls);
		}
	}
}
