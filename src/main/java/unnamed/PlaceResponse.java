package unnamed;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable bundle of place data; each field is written under a numbered id that
 * PlaceResponseCreator reads back, so ids must match on both sides.
 */
public final class PlaceResponse extends bfw
{

    /**
     * Android looks up this static CREATOR by name when unparcelling, so it must stay public
     * static and keep this name.
     */
    public static final Parcelable.Creator<PlaceResponse> CREATOR = new PlaceResponseCreator();
    public int code;
    public int count;
    public Category category;
    public Contact contact;
    public Details details;
    public Label label;
    public LatLng location;
    public Link link;
    public Listing listing;
    public NameValue nameValue;
    public Point[] points;
    public Review review;
    public String subtitle;
    public String title;

    /**
     * The no-argument constructor leaves every reference field null and every int at 0, the same
     * values the creator uses for ids that are absent.
     */
    public PlaceResponse()
    {
    }

    /**
     * Arrays and nested objects are stored as given and not copied, so later changes by the caller
     * show through.
     */
    public PlaceResponse(final int code, final String title, final String subtitle, final int count, final Point[] points, final Review review, final Category category, final Link link, final Label label, final NameValue nameValue, final LatLng location, final Details details, final Listing listing, final Contact contact) {
        super();
        this.code = code;
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
        this.points = points;
        this.review = review;
        this.category = category;
        this.link = link;
        this.label = label;
        this.nameValue = nameValue;
        this.location = location;
        this.details = details;
        this.listing = listing;
        this.contact = contact;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The returned value marks where the object header sits and must be passed to the closing
        // call on the last line so the total length can be filled in.
        final int beginObjectHeader = bfy.do__3(parcel, 20293);
        // Field ids start at 2 and must stay unique; reusing an id would let the reader assign one
        // field's bytes to another.
        bfy.if__3(parcel, 2, this.code);
        bfy.do__8(parcel, 3, this.title);
        bfy.do__8(parcel, 4, this.subtitle);
        bfy.if__3(parcel, 5, this.count);
        // The flags value n is passed down so nested Parcelables are written with the same flags
        // as their parent.
        bfy.do__17(parcel, 6, this.points, n);
        // Nested objects are written under their own id, so a null field can be left out and read
        // back as null.
        bfy.do__10(parcel, 7, this.review, n);
        bfy.do__10(parcel, 8, this.category, n);
        bfy.do__10(parcel, 9, this.link, n);
        bfy.do__10(parcel, 10, this.label, n);
        bfy.do__10(parcel, 11, this.nameValue, n);
        bfy.do__10(parcel, 12, this.location, n);
        bfy.do__10(parcel, 13, this.details, n);
        bfy.do__10(parcel, 14, this.listing, n);
        bfy.do__10(parcel, 15, this.contact, n);
        // This must run after every field is written, because it patches the length recorded at
        // beginObjectHeader.
        bfy.if__2(parcel, beginObjectHeader);
    }

    /**
     * Postal address within a Listing, written as strings under ids 2 to 8.
     */
    public static final class Address extends bfw
    {

        /**
         * CREATOR is assigned in the static block below, so it is set before the class is used for
         * unparcelling.
         */
        public static final Parcelable.Creator<Address> CREATOR;
        public String city;
        public String country;
        public String district;
        public String neighborhood;
        public String postalCode;
        public String region;
        public String street;

        public Address() {
        }

        public Address(final String street, final String city, final String region, final String postalCode, final String country, final String district, final String neighborhood) {
            super();
            this.street = street;
            this.city = city;
            this.region = region;
            this.postalCode = postalCode;
            this.country = country;
            this.district = district;
            this.neighborhood = neighborhood;
        }

        static {
            CREATOR = new AddressCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            // The same header and close pattern is used here as in the outer class; ids here are
            // local to Address and may repeat numbers used by other classes.
            final int beginObjectHeader = bfy.do__3(parcel, 20293);
            bfy.do__8(parcel, 2, this.street);
            bfy.do__8(parcel, 3, this.city);
            bfy.do__8(parcel, 4, this.region);
            bfy.do__8(parcel, 5, this.postalCode);
            bfy.do__8(parcel, 6, this.country);
            bfy.do__8(parcel, 7, this.district);
            bfy.do__8(parcel, 8, this.neighborhood);
            bfy.if__2(parcel, beginObjectHeader);
        }
    }

    /**
     * A category as a numeric id and a label; Listing holds an array of these and PlaceResponse
     * holds a single one.
     */
    public static final class Category extends bfw
    {

        public static final Parcelable.Creator<Category> CREATOR;
        public int id;
        public String label;

        public Category() {
        }

        public Category(final int id, final String label) {
            super();
            this.id = id;
            this.label = label;
        }

        static {
            CREATOR = new CategoryCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = bfy.do__3(parcel, 20293);
            bfy.if__3(parcel, 2, this.id);
            bfy.do__8(parcel, 3, this.label);
            bfy.if__2(parcel, beginObjectHeader);
        }
    }

    /**
     * Contact data held entirely as strings; any field may be null and nothing here checks the
     * format of phone numbers or links.
     */
    public static final class Contact extends bfw
    {

        public static final Parcelable.Creator<Contact> CREATOR;
        public String city;
        public String country;
        public String email;
        public String facebook;
        public String fax;
        public String instagram;
        public String mobile;
        public String name;
        public String phone;
        public String postalCode;
        public String region;
        public String street;
        public String twitter;
        public String website;

        public Contact() {
        }

        public Contact(final String name, final String phone, final String email, final String website, final String fax, final String mobile, final String street, final String city, final String region, final String postalCode, final String country, final String twitter, final String facebook, final String instagram) {
            super();
            this.name = name;
            this.phone = phone;
            this.email = email;
            this.website = website;
            this.fax = fax;
            this.mobile = mobile;
            this.street = street;
            this.city = city;
            this.region = region;
            this.postalCode = postalCode;
            this.country = country;
            this.twitter = twitter;
            this.facebook = facebook;
            this.instagram = instagram;
        }

        static {
            CREATOR = new ContactCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            // Ids 2 to 15 follow the constructor's parameter order; ContactCreator, which is not
            // in this file, has to use the same mapping.
            final int beginObjectHeader = bfy.do__3(parcel, 20293);
            bfy.do__8(parcel, 2, this.name);
            bfy.do__8(parcel, 3, this.phone);
            bfy.do__8(parcel, 4, this.email);
            bfy.do__8(parcel, 5, this.website);
            bfy.do__8(parcel, 6, this.fax);
            bfy.do__8(parcel, 7, this.mobile);
            bfy.do__8(parcel, 8, this.street);
            bfy.do__8(parcel, 9, this.city);
            bfy.do__8(parcel, 10, this.region);
            bfy.do__8(parcel, 11, this.postalCode);
            bfy.do__8(parcel, 12, this.country);
            bfy.do__8(parcel, 13, this.twitter);
            bfy.do__8(parcel, 14, this.facebook);
            bfy.do__8(parcel, 15, this.instagram);
            bfy.if__2(parcel, beginObjectHeader);
        }
    }

    /**
     * Text details and two Stats blocks; primaryStats and secondaryStats share a type but use
     * separate ids, 7 and 8.
     */
    public static final class Details extends bfw
    {

        public static final Parcelable.Creator<Details> CREATOR;
        public String body;
        public String name;
        public Stats primaryStats;
        public Stats secondaryStats;
        public String shortName;
        public String slug;
        public String summary;

        public Details() {
        }

        public Details(final String name, final String summary, final String body, final String shortName, final String slug, final Stats primaryStats, final Stats secondaryStats) {
            super();
            this.name = name;
            this.summary = summary;
            this.body = body;
            this.shortName = shortName;
            this.slug = slug;
            this.primaryStats = primaryStats;
            this.secondaryStats = secondaryStats;
        }

        static {
            CREATOR = new DetailsCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = bfy.do__3(parcel, 20293);
            bfy.do__8(parcel, 2, this.name);
            bfy.do__8(parcel, 3, this.summary);
            bfy.do__8(parcel, 4, this.body);
            bfy.do__8(parcel, 5, this.shortName);
            bfy.do__8(parcel, 6, this.slug);
            bfy.do__10(parcel, 7, this.primaryStats, n);
            bfy.do__10(parcel, 8, this.secondaryStats, n);
            bfy.if__2(parcel, beginObjectHeader);
        }
    }

    /**
     * The weight is written as an int under id 4 after the two strings; a reader that skips
     * unknown ids can still read older data.
     */
    public static final class Label extends bfw
    {

        public static final Parcelable.Creator<Label> CREATOR;
        public String color;
        public String text;
        public int weight;

        public Label() {
        }

        public Label(final String text, final String color, final int weight) {
            super();
            this.text = text;
            this.color = color;
            this.weight = weight;
        }

        static {
            CREATOR = new LabelCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = bfy.do__3(parcel, 20293);
            bfy.do__8(parcel, 2, this.text);
            bfy.do__8(parcel, 3, this.color);
            bfy.if__3(parcel, 4, this.weight);
            bfy.if__2(parcel, beginObjectHeader);
        }
    }

    public static final class Link extends bfw
    {

        public static final Parcelable.Creator<Link> CREATOR;
        public String title;
        public String url;

        public Link() {
        }

        public Link(final String url, final String title) {
            super();
            this.url = url;
            this.title = title;
        }

        static {
            CREATOR = new LinkCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = bfy.do__3(parcel, 20293);
            bfy.do__8(parcel, 2, this.url);
            bfy.do__8(parcel, 3, this.title);
            bfy.if__2(parcel, beginObjectHeader);
        }
    }

    /**
     * Coordinates are written as doubles; the default constructor gives 0.0 and 0.0, which cannot
     * be told apart from a real point at that position.
     */
    public static final class LatLng extends bfw
    {

        public static final Parcelable.Creator<LatLng> CREATOR;
        public double latitude;
        public double longitude;

        public LatLng() {
        }

        public LatLng(final double latitude, final double longitude) {
            super();
            this.latitude = latitude;
            this.longitude = longitude;
        }

        static {
            CREATOR = new LatLngCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = bfy.do__3(parcel, 20293);
            bfy.do__7(parcel, 2, this.latitude);
            bfy.do__7(parcel, 3, this.longitude);
            bfy.if__2(parcel, beginObjectHeader);
        }
    }

    /**
     * Groups the address, text and arrays of nested records; arrays may be null, and null is the
     * reader's value for an id that is absent.
     */
    public static final class Listing extends bfw
    {

        public static final Parcelable.Creator<Listing> CREATOR;
        public Address address;
        public Category[] categories;
        public String description;
        public String[] photos;
        public Review[] reviews;
        public String title;
        public TagList[] tagLists;

        public Listing() {
        }

        public Listing(final Address address, final String title, final String description, final Category[] categories, final Review[] reviews, final String[] photos, final TagList[] tagLists) {
            super();
            this.address = address;
            this.title = title;
            this.description = description;
            this.categories = categories;
            this.reviews = reviews;
            this.photos = photos;
            this.tagLists = tagLists;
        }

        static {
            CREATOR = new ListingCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = bfy.do__3(parcel, 20293);
            bfy.do__10(parcel, 2, this.address, n);
            bfy.do__8(parcel, 3, this.title);
            bfy.do__8(parcel, 4, this.description);
            bfy.do__17(parcel, 5, this.categories, n);
            bfy.do__17(parcel, 6, this.reviews, n);
            // Plain string arrays are written by a different helper than arrays of Parcelables.
            bfy.do__15(parcel, 7, this.photos);
            bfy.do__17(parcel, 8, this.tagLists, n);
            bfy.if__2(parcel, beginObjectHeader);
        }
    }

    public static final class NameValue extends bfw
    {

        public static final Parcelable.Creator<NameValue> CREATOR;
        public String name;
        public String value;

        public NameValue() {
        }

        public NameValue(final String name, final String value) {
            super();
            this.name = name;
            this.value = value;
        }

        static {
            CREATOR = new NameValueCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = bfy.do__3(parcel, 20293);
            bfy.do__8(parcel, 2, this.name);
            bfy.do__8(parcel, 3, this.value);
            bfy.if__2(parcel, beginObjectHeader);
        }
    }

    /**
     * A single review; rating is a plain int with no range check, and date is kept as an unparsed
     * string.
     */
    public static final class Review extends bfw
    {

        public static final Parcelable.Creator<Review> CREATOR;
        public String author;
        public String date;
        public int rating;
        public String text;

        public Review() {
        }

        public Review(final int rating, final String author, final String text, final String date) {
            super();
            this.rating = rating;
            this.author = author;
            this.text = text;
            this.date = date;
        }

        static {
            CREATOR = new ReviewCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = bfy.do__3(parcel, 20293);
            bfy.if__3(parcel, 2, this.rating);
            bfy.do__8(parcel, 3, this.author);
            bfy.do__8(parcel, 4, this.text);
            bfy.do__8(parcel, 5, this.date);
            bfy.if__2(parcel, beginObjectHeader);
        }
    }

    /**
     * Counters and a flag; the counters are ints with no bounds check, so negative values pass
     * through unchanged.
     */
    public static final class Stats extends bfw
    {

        public static final Parcelable.Creator<Stats> CREATOR;
        public int clicks;
        public int comments;
        public boolean featured;
        public String label;
        public int likes;
        public int saves;
        public int shares;
        public int views;

        public Stats() {
        }

        public Stats(final int views, final int likes, final int shares, final int comments, final int saves, final int clicks, final boolean featured, final String label) {
            super();
            this.views = views;
            this.likes = likes;
            this.shares = shares;
            this.comments = comments;
            this.saves = saves;
            this.clicks = clicks;
            this.featured = featured;
            this.label = label;
        }

        static {
            CREATOR = new StatsCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = bfy.do__3(parcel, 20293);
            bfy.if__3(parcel, 2, this.views);
            bfy.if__3(parcel, 3, this.likes);
            bfy.if__3(parcel, 4, this.shares);
            bfy.if__3(parcel, 5, this.comments);
            bfy.if__3(parcel, 6, this.saves);
            bfy.if__3(parcel, 7, this.clicks);
            // The boolean has its own writer, and StatsCreator reads it back with the matching
            // boolean reader under id 8.
            bfy.do__4(parcel, 8, this.featured);
            bfy.do__8(parcel, 9, this.label);
            bfy.if__2(parcel, beginObjectHeader);
        }
    }

    /**
     * A group id paired with its tag strings; tags may be null.
     */
    public static final class TagList extends bfw
    {

        public static final Parcelable.Creator<TagList> CREATOR;
        public int groupId;
        public String[] tags;

        public TagList() {
        }

        public TagList(final int groupId, final String[] tags) {
            super();
            this.groupId = groupId;
            this.tags = tags;
        }

        static {
            CREATOR = new TagListCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = bfy.do__3(parcel, 20293);
            bfy.if__3(parcel, 2, this.groupId);
            bfy.do__15(parcel, 3, this.tags);
            bfy.if__2(parcel, beginObjectHeader);
        }
    }
}
