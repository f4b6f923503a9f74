/*
 * Runs a music player panel whose whole display comes from JSON snapshots sent by the server. Each
 * click becomes a ModernNetwork.Command (action, text, int), which send passes to
 * PacketDistributor; replies arrive through ModernNetwork.screen into accept, which replaces view.
 * buildWidgets recreates every widget from view and modal, while refresh only relabels and shows
 * or hides the eight track rows. An empty modal selects the main layout; any other value selects
 * one of the sound, library, create, rename, delete, add or help panels. Closing the screen swaps
 * the network handler for a no-op.
 */
package dev.galretor.customjukeboxdiscs.client.screen;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.galretor.customjukeboxdiscs.forge.PacketDistributor;
import dev.galretor.customjukeboxdiscs.modern.ModernNetwork;
import dev.galretor.customjukeboxdiscs.modern.PlayerMenu;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public final class MusicPlayerScreen extends AbstractContainerScreen<PlayerMenu> {
    /**
     * Holds the latest server snapshot. It starts empty, so the getters return their defaults (""
     * and 0, 75% volume, range 64) until the first reply arrives.
     */
    private JsonObject view = new JsonObject();
    private EditBox search;
    private EditBox name;
    /**
     * Keeps the search text across rebuilds, because buildWidgets throws away the EditBox each
     * time.
     */
    private String query = "";
    /**
     * "" means the main layout; any other value names the panel that buildModal draws.
     */
    private String modal = "";
    /**
     * Hash of the track whose "Add to..." was clicked; the add picker and inList read it.
     */
    private String addingHash = "";
    /**
     * Sidebar playlist page, four names per page; pickerPage pages the add picker, seven names per
     * page.
     */
    private int listPage;
    private int pickerPage;
    /**
     * Records the sidebar and paging state of the last build; accept compares against it to decide
     * between a full rebuild and a relabel.
     */
    private String shownLists = "";
    /**
     * Each array holds one button per row for the eight visible track rows; refresh indexes all
     * eight, so buildWidgets must have filled them.
     */
    private final Button[] tracks = new Button[8], add = new Button[8], remove = new Button[8], up = new Button[8], down = new Button[8];
    private Button pause, shuffle, repeat;
    public MusicPlayerScreen(PlayerMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); }
    private Component label(String text) { return Component.m_237113_(text); }
    /**
     * Positions are relative to the panel origin (f_97735_, f_97736_) with a fixed height of 16.
     * The widget is registered and returned, so callers can chain f_93623_, height or tooltip
     * changes.
     */
    private Button button(int x, int y, int w, String text, Runnable action) {
        return m_142416_(Button.m_253074_(label(text), button -> action.run()).m_252987_(f_97735_ + x, f_97736_ + y, w, 16).m_253136_());
    }
    /**
     * Each command carries f_38840_ of f_97732_, the same id accept checks on replies. When
     * m_91403_ is null the command is dropped without any message.
     */
    private void send(String action, String text, int value) { if (f_96541_.m_91403_() != null) PacketDistributor.sendToServer(new ModernNetwork.Command(f_97732_.f_38840_, action, text, value)); }
    /**
     * The width is capped at 430 but kept 12 below f_96543_; for example, f_96543_ = 400 gives
     * 388. Both sizes are set before the superclass call. The handler is then registered and a
     * "refresh" is requested so the empty initial view gets replaced.
     */
    @Override protected void m_7856_() {
        f_97726_ = Math.min(430, f_96543_ - 12);
        f_97727_ = 228;
        super.m_7856_();
        ModernNetwork.screen = MusicPlayerScreen.this::accept;
        buildWidgets();
        send("refresh", "", 0);
    }
    private JsonArray lists() { return view.has("lists") ? view.getAsJsonArray("lists") : new JsonArray(); }
    /**
     * Saves the typed query before the rebuild discards the search box, and always reopens the
     * picker at its first page.
     */
    private void openModal(String mode) { if (search != null) query = search.m_94155_(); modal = mode; pickerPage = 0; buildWidgets(); }
    private void closeModal() { modal = ""; buildWidgets(); }
    /**
     * Clears everything and nulls both edit boxes, so code that checks for null never touches a
     * box from an earlier layout.
     */
    private void buildWidgets() {
        m_169413_(); search = null; name = null;
        if (!modal.isEmpty()) { buildModal(); return; }
        button(8, 31, 104, "Library...", () -> openModal("library"));
        // Clamps listPage after the list count shrinks: 9 playlists allow pages 0 to 2, since (9 -
        // 1) / 4 = 2, and 0 playlists allow only page 0.
        JsonArray lists = lists(); listPage = Math.min(listPage, Math.max(0, (lists.size() - 1) / 4));
        for (int i = 0; i < 4 && listPage * 4 + i < lists.size(); i++) {
            String list = lists.get(listPage * 4 + i).getAsString();
            Button b = button(8, 52 + i * 14, 104, ScreenText.fit(list, 94, f_96547_::m_92895_), () -> send("view", list, 0));
            // The currently selected playlist is disabled. The tooltip shows the full name,
            // because the label is cut to 94 pixels.
            b.setHeight(13); b.f_93623_ = !list.equals(string("list")); b.m_257544_(Tooltip.m_257550_(label(list)));
        }
        button(8, 111, 50, "< Lists", () -> { listPage = Math.max(0, listPage - 1); buildWidgets(); }).f_93623_ = listPage > 0;
        // Enabled only while another page exists: with 9 lists on page 2, (2 + 1) * 4 = 12 is not
        // below 9, so it is disabled.
        button(62, 111, 50, "Lists >", () -> { listPage++; buildWidgets(); }).f_93623_ = (listPage + 1) * 4 < lists.size();
        button(8, 132, 104, "New playlist", () -> openModal("create"));
        // An empty "list" means the library is being viewed, so Rename and Delete need a selected
        // playlist.
        button(8, 151, 50, "Rename", () -> openModal("rename")).f_93623_ = !string("list").isEmpty();
        button(62, 151, 50, "Delete", () -> openModal("delete")).f_93623_ = !string("list").isEmpty();
        button(f_97726_ - 48, 9, 40, "Help", () -> openModal("help"));
        // Limited to 100 characters and refilled from query, so a rebuild keeps what the user
        // typed.
        search = new EditBox(f_96547_, f_97735_ + 120, f_97736_ + 31, f_97726_ - 180, 16, label("Search tracks")); search.m_94199_(100); search.m_257771_(label("Search tracks")); search.m_94144_(query); m_142416_(search);
        button(f_97726_ - 55, 31, 47, "Search", () -> { query = search.m_94155_(); send("search", query, 0); });
        // Eight rows start at y = 52 with 13 pixels between them. row is copied to a final local
        // for the lambdas, and actRow looks up the track only when the button is clicked.
        for (int i = 0; i < 8; i++) { final int row = i; int y = 52 + i * 13;
            tracks[i] = button(120, y, f_97726_ - 232, "", () -> actRow("play", row));
            add[i] = button(f_97726_ - 109, y, 47, "Add to...", () -> actRow("add", row));
            remove[i] = button(f_97726_ - 60, y, 16, "-", () -> actRow("remove", row));
            up[i] = button(f_97726_ - 42, y, 16, "^", () -> actRow("up", row));
            down[i] = button(f_97726_ - 24, y, 16, "v", () -> actRow("down", row));
            for (Button b : new Button[] {tracks[i], add[i], remove[i], up[i], down[i]}) b.setHeight(12);
            remove[i].m_257544_(Tooltip.m_257550_(label("Remove from this playlist"))); up[i].m_257544_(Tooltip.m_257550_(label("Move up"))); down[i].m_257544_(Tooltip.m_257550_(label("Move down")));
        }
        // Track pages are served by the server, so these buttons only request a page number. Their
        // limits come from the snapshot's "page" and "pages".
        button(f_97726_ - 62, 158, 24, "<", () -> send("page", "", number("page") - 1)).f_93623_ = number("page") > 0;
        button(f_97726_ - 34, 158, 24, ">", () -> send("page", "", number("page") + 1)).f_93623_ = number("page") + 1 < number("pages");
        button(8, 185, 28, "|<", () -> send("previous", "", 0)); pause = button(39, 185, 48, "Play", () -> send("pause", "", 0));
        button(90, 185, 28, ">|", () -> send("next", "", 0));
        shuffle = button(122, 185, 83, "Shuffle", () -> send("shuffle", "", 0)); repeat = button(209, 185, 83, "Repeat", () -> send("repeat", "", 0));
        // Seeking is sent in whole seconds: an elapsed time of 25400 ms becomes 25, giving a
        // request for 15 or 35.
        button(8, 207, 43, "-10s", () -> send("seek", "", elapsed() / 1000 - 10)); button(55, 207, 43, "+10s", () -> send("seek", "", elapsed() / 1000 + 10));
        button(f_97726_ - 100, 207, 90, "Sound settings", () -> openModal("sound"));
        // The JsonArray is joined by its string form, the same form accept builds with
        // lists().toString(), so the two signatures can match.
        shownLists = lists + string("list") + number("page") + number("pages"); refresh();
    }
    /**
     * Every panel gets Back. Help adds no controls here, because its lines are drawn in m_7286_.
     */
    private void buildModal() {
        button(f_97726_ - 65, 9, 57, "Back", this::closeModal);
        if (modal.equals("sound")) {
            // volume() turns the stored fraction into percent, so a volume of 0.75 sends 70 or 80.
            button(24, 65, 50, "-5%", () -> send("volume", "", volume() - 5)); button(f_97726_ - 74, 65, 50, "+5%", () -> send("volume", "", volume() + 5));
            button(24, 108, 50, "-1", () -> send("range", "", range() - 1)); button(80, 108, 50, "-5", () -> send("range", "", range() - 5));
            button(f_97726_ - 130, 108, 50, "+5", () -> send("range", "", range() + 5)); button(f_97726_ - 74, 108, 50, "+1", () -> send("range", "", range() + 1));
        } else if (modal.equals("library")) {
            // Each scope choice closes the panel at once; the updated list arrives later through
            // accept.
            button(24, 47, f_97726_ - 48, "My uploads", () -> { send("scope", "own", 0); closeModal(); });
            button(24, 71, f_97726_ - 48, "Shared library", () -> { send("scope", "shared", 0); closeModal(); });
            button(24, 95, f_97726_ - 48, view.has("operator") && view.get("operator").getAsBoolean() ? "All uploads" : "Available tracks", () -> { send("scope", "all", 0); closeModal(); });
        } else if (modal.equals("create") || modal.equals("rename")) {
            name = new EditBox(f_96547_, f_97735_ + 24, f_97736_ + 70, f_97726_ - 48, 20, label("Playlist name")); name.m_94199_(48); name.m_257771_(label("Playlist name"));
            // Save sends the modal name itself ("create" or "rename") as the action. The panel
            // stays open until accept sees the selected list change.
            if (modal.equals("rename")) name.m_94144_(string("list")); m_142416_(name); m_264313_(name); button(24, 100, 100, "Save playlist", () -> send(modal, name.m_94155_(), 0));
        } else if (modal.equals("delete")) {
            button(24, 95, 120, "Delete playlist", () -> { send("delete", "", 0); closeModal(); });
        } else if (modal.equals("add")) {
            JsonArray lists = lists();
            // Shows seven playlists per page; lists that already hold the track are disabled and
            // marked "(added)".
            for (int i = 0; i < 7 && pickerPage * 7 + i < lists.size(); i++) {
                String list = lists.get(pickerPage * 7 + i).getAsString(); boolean added = inList(list);
                Button b = button(24, 47 + i * 19, f_97726_ - 48, ScreenText.fit(list, f_97726_ - 130, f_96547_::m_92895_) + (added ? "  (added)" : ""), () -> send("add", list + "\t" + addingHash, 0)); b.f_93623_ = !added;
            }
            // pickerPage has no clamp here; the enabled flags are what stop it leaving the range.
            button(24, 190, 70, "< Lists", () -> { pickerPage--; buildWidgets(); }).f_93623_ = pickerPage > 0;
            button(100, 190, 70, "Lists >", () -> { pickerPage++; buildWidgets(); }).f_93623_ = (pickerPage + 1) * 7 < lists.size();
            button(f_97726_ - 145, 190, 121, "New playlist", () -> openModal("create"));
        }
    }
    /**
     * Finds the row whose hash equals addingHash and checks its "inLists" names. If that track is
     * no longer among the rows, it answers false.
     */
    private boolean inList(String list) {
        if (!view.has("rows")) return false;
        for (JsonElement element : view.getAsJsonArray("rows")) {
            JsonObject track = element.getAsJsonObject();
            if (addingHash.equals(track.get("hash").getAsString()) && track.has("inLists")) for (JsonElement saved : track.getAsJsonArray("inLists")) if (list.equals(saved.getAsString())) return true;
        }
        return false;
    }
    private void actRow(String action, int row) {
        // Ignores clicks on rows beyond the current snapshot; refresh also hides those buttons.
        if (!view.has("rows") || row >= view.getAsJsonArray("rows").size()) return;
        String hash = view.getAsJsonArray("rows").get(row).getAsJsonObject().get("hash").getAsString();
        switch (action) {
            case "add" -> { addingHash = hash; openModal("add"); }
            case "play" -> send("play", hash, 0);
            // Up moves the track by -1 and down by +1 within the playlist.
            case "up", "down" -> send("move", hash, action.equals("up") ? -1 : 1);
            // In the library view the row's side button toggles sharing instead of removing.
            default -> { if (string("list").isEmpty()) { JsonObject track = view.getAsJsonArray("rows").get(row).getAsJsonObject(); send("share", hash, track.has("shared") && track.get("shared").getAsBoolean() ? 0 : 1); } else send("remove", hash, 0); }
        }
    }
    private void accept(String json) {
        // Snapshots for another menu id are ignored, so an earlier menu cannot overwrite this
        // view.
        JsonObject next = JsonParser.parseString(json).getAsJsonObject(); if (next.get("menu").getAsInt() != f_97732_.f_38840_) return;
        String previousList = string("list"); view = next;
        // A change of the selected list counts as success for create or rename, so the panel
        // closes.
        if ((modal.equals("create") || modal.equals("rename")) && !previousList.equals(string("list"))) { closeModal(); return; }
        // The picker is rebuilt on every snapshot so its "(added)" markers follow the new rows.
        if (modal.equals("add")) { buildWidgets(); return; }
        // Rebuild widgets only when the sidebar or paging changed; otherwise just relabel them.
        if (modal.isEmpty() && !shownLists.equals(lists().toString() + string("list") + number("page") + number("pages"))) { if (search != null) query = search.m_94155_(); buildWidgets(); } else refresh();
    }
    private JsonObject state() { return view.has("state") ? view.getAsJsonObject("state") : new JsonObject(); }
    private int elapsed() { return state().has("elapsed") ? state().get("elapsed").getAsInt() : 0; }
    /**
     * The snapshot stores volume as a fraction; it is rounded to percent and falls back to 75 when
     * missing.
     */
    private int volume() { return state().has("volume") ? Math.round(state().get("volume").getAsFloat() * 100) : 75; }
    private int range() { return state().has("range") ? state().get("range").getAsInt() : 64; }
    /**
     * Any scope other than "own" or "shared", including "all" or a missing value, shows "Available
     * tracks".
     */
    private String libraryTitle() { return switch (string("scope")) { case "own" -> "My uploads"; case "shared" -> "Shared library"; default -> "Available tracks"; }; }
    private String string(String key) { return view.has(key) ? view.get(key).getAsString() : ""; } private int number(String key) { return view.has(key) ? view.get(key).getAsInt() : 0; }
    /**
     * Returns early while a panel is open or before the first build, when pause is still null.
     */
    private void refresh() {
        if (!modal.isEmpty() || pause == null) return;
        // The repeat value 0, 1 or 2 selects off, one or all; a missing value counts as off.
        pause.m_93666_(label(state().has("playing") && state().get("playing").getAsBoolean() ? "Pause" : "Play")); shuffle.m_93666_(label(state().has("shuffle") && state().get("shuffle").getAsBoolean() ? "Shuffle: on" : "Shuffle: off")); repeat.m_93666_(label("Repeat: " + new String[] {"off", "one", "all"}[state().has("repeat") ? state().get("repeat").getAsInt() : 0]));
        JsonArray rows = view.has("rows") ? view.getAsJsonArray("rows") : new JsonArray();
        // Play and add appear for every row that exists. Up and down appear only inside a
        // playlist. The side button appears inside a playlist, or in the library when the row has
        // "canShare".
        for (int i = 0; i < 8; i++) { boolean exists = i < rows.size(); add[i].f_93624_ = tracks[i].f_93624_ = exists; up[i].f_93624_ = down[i].f_93624_ = exists && !string("list").isEmpty(); remove[i].f_93624_ = exists && (!string("list").isEmpty() || rows.get(i).getAsJsonObject().has("canShare") && rows.get(i).getAsJsonObject().get("canShare").getAsBoolean());
            // In the library the side button shows S or P and toggles sharing; inside a playlist
            // it shows "-" and removes the track. Titles are cut to f_97726_ - 242 pixels, with
            // the full title in the tooltip.
            if (exists) { JsonObject track = rows.get(i).getAsJsonObject(); boolean shared = track.has("shared") && track.get("shared").getAsBoolean(); remove[i].m_93666_(label(string("list").isEmpty() ? shared ? "S" : "P" : "-")); remove[i].m_257544_(Tooltip.m_257550_(label(string("list").isEmpty() ? shared ? "Shared: click to make private" : "Private: click to share" : "Remove from this playlist"))); String title = track.get("title").getAsString(); tracks[i].m_93666_(label(ScreenText.fit(title, f_97726_ - 242, f_96547_::m_92895_))); tracks[i].m_257544_(Tooltip.m_257550_(label("Play: " + title))); }
        }
    }
    @Override protected void m_7286_(GuiGraphics g, float partial, int mouseX, int mouseY) {
        // Fills the panel and draws a 3-pixel accent strip along its top edge.
        g.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xFF141B22); g.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + 3, 0xFF48D6BC);
        // The main layout titles itself with the playlist name or the library scope; any modal not
        // listed, which means help, shows "How to listen".
        String title = modal.isEmpty() ? (string("list").isEmpty() ? libraryTitle() : string("list")) : switch (modal) {
            case "library" -> "Music library"; case "create" -> "New playlist"; case "rename" -> "Rename playlist"; case "delete" -> "Delete playlist?"; case "add" -> "Add track to a playlist"; case "sound" -> "Sound settings"; default -> "How to listen";
        };
        text(g, title, 8, 12, f_97726_ - 80, 0xFFE8F2F5);
        if (!modal.isEmpty()) {
            if (modal.equals("sound")) { text(g, "Volume: " + volume() + "%", 24, 45, f_97726_ - 48, 0xFF48D6BC); text(g, "Range: " + range() + " blocks", 24, 88, f_97726_ - 48, 0xFF48D6BC); text(g, "Redstone and disc volume do not affect this player.", 24, 145, f_97726_ - 48, 0xFFB9CDD8); text(g, "Headphones make only portable playback private.", 24, 165, f_97726_ - 48, 0xFFB9CDD8); }
            if (modal.equals("library")) { text(g, "Private uploads are hidden in personal-library mode.", 24, 132, f_97726_ - 48, 0xFFB9CDD8); text(g, "P / S beside your tracks toggles private / shared.", 24, 153, f_97726_ - 48, 0xFFB9CDD8); text(g, "Private library does not mean private sound.", 24, 174, f_97726_ - 48, 0xFFB9CDD8); }
            if (modal.equals("help")) { String[] lines = {"1. Put a blank disc in a Disc Writer.", "2. Choose a local file or paste a supported link, then Write.", "3. Return here: imported tracks appear in Server library.", "4. Choose Add to... next to a track, then select a playlist.", "Select a playlist on the left; click a track to play.", "Headphones make only your portable player private.", "Right-click headphones to equip them in your head slot."}; for (int i = 0; i < lines.length; i++) text(g, lines[i], 16, 43 + i * 21, f_97726_ - 32, 0xFFB9CDD8); }
            // A panel also shows the server message near the bottom and returns before the main
            // layout text.
            if (modal.equals("delete")) text(g, "Delete " + string("list") + "? Tracks stay in the server library.", 24, 56, f_97726_ - 48, 0xFFB9CDD8); if (modal.equals("add") && lists().isEmpty()) text(g, "No playlists yet. Choose New playlist below.", 24, 65, f_97726_ - 48, 0xFFB9CDD8); text(g, string("message"), 24, 214, f_97726_ - 48, 0xFF48D6BC); return;
        }
        if (!view.has("rows") || view.getAsJsonArray("rows").isEmpty()) {
            // The hint text differs between an empty library and an empty playlist.
            String[] hint = string("list").isEmpty() ? new String[] {"No tracks here yet.", "Import music using a Disc Writer.", "Choose Help for the steps."} : new String[] {"This playlist is empty.", "Open Server library, then Add to...", "to choose tracks for this playlist."};
            for (int i = 0; i < hint.length; i++) text(g, hint[i], 123, 70 + i * 15, f_97726_ - 140, 0xFFA0B5C3);
        }
        // Pages are shown from 1, and the total is at least 1, so an empty result shows "1 / 1".
        text(g, (number("page") + 1) + " / " + Math.max(1, number("pages")) + "  " + string("message"), 123, 161, f_97726_ - 190, 0xFFB9CDD8);
        text(g, string("title").isEmpty() ? "Choose a track to start listening" : string("title"), 8, 174, f_97726_ - 16, 0xFF48D6BC); text(g, time(elapsed()) + " / " + time(number("duration")), 105, 211, 120, 0xFFA0B5C3);
        text(g, volume() + "%", f_97726_ - 37, 188, 35, 0xFFA0B5C3);
    }
    private void text(GuiGraphics g, String value, int x, int y, int w, int color) { g.m_280056_(f_96547_, ScreenText.fit(value, w, f_96547_::m_92895_), f_97735_ + x, f_97736_ + y, color, false); }
    /**
     * Splits milliseconds into minutes and seconds: 125000 gives 2:05. Locale.ROOT keeps the
     * digits ASCII.
     */
    private static String time(int milliseconds) { return String.format(Locale.ROOT, "%d:%02d", milliseconds / 60000, milliseconds / 1000 % 60); }
    /**
     * The empty body means this hook draws nothing; all text comes from m_7286_.
     */
    @Override protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {}
    @Override public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partial) {
        super.m_88315_(g, mouseX, mouseY, partial); m_280072_(g, mouseX, mouseY);
        // When the now-playing line (y 174 to 183) is hovered, its full title appears in a tooltip
        // wrapped at 260 pixels.
        if (modal.isEmpty() && !string("title").isEmpty() && mouseX >= f_97735_ + 8 && mouseX < f_97735_ + f_97726_ - 8 && mouseY >= f_97736_ + 174 && mouseY < f_97736_ + 183)
            g.m_280245_(f_96547_, f_96547_.m_92923_(label(string("title")), 260), mouseX, mouseY);
    }
    /**
     * The no-op handler is installed before super, so later snapshots no longer reach this closed
     * screen.
     */
    @Override public void m_7861_() { ModernNetwork.screen = packet -> {}; super.m_7861_(); }
}
