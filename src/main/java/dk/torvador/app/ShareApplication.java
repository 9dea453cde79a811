/*
 * Runs the base application's start-up, then registers one entity mapper per model class and tunes
 * the shared Gson. Each mapper receives the realm and session that BaseApplication holds. The Gson
 * settings decide which fields reach the JSON and which concrete classes the server's answers are
 * read into.
 */
package dk.torvador.app;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import unnamed.BaseApplication;
import unnamed.Challenge;
import unnamed.ChallengeData;
import unnamed.GsonProvider;
import unnamed.LocatedMission;
import unnamed.LocatedPost;
import unnamed.MessageMapper;
import unnamed.MissionMapper;
import unnamed.Post;
import unnamed.PostMapper;
import unnamed.PostResponse;
import unnamed.User2;

/**
 * The app's Application: BaseApplication's start-up, plus the entity mappers that the view models
 * look up by class.
 */
public class ShareApplication extends BaseApplication {

  /**
   * Mappers are keyed by model class, so registering a second mapper for the same class goes
   * through registerMapper again, and what happens then depends on that method.
   */
  @Override public void onCreate() {
    // The base start-up runs first, so the realm and session passed below are read only after it
    // has finished.
    super.onCreate();
    // Post entities are mapped by PostMapper.
    registerMapper(Post.class, new PostMapper(realm, session));
    // Challenge entities go to MissionMapper and not to a mapper named after Challenge.
    registerMapper(Challenge.class, new MissionMapper(realm, session));
    // User2 entities are mapped by MessageMapper.
    registerMapper(User2.class, new MessageMapper(realm, session));
  }

  /**
   * Every JSON field of the models and DTOs carries @Expose, so only those fields are read and
   * written; Realm's own fields stay out of the JSON.
   */
  @Override public void configure(GsonProvider provider, GsonBuilder builder) {
    // This also applies to the two deserializers below: the LocatedPost and LocatedMission fields
    // they read must carry @Expose too.
    builder.excludeFieldsWithoutExposeAnnotation();
    // The post mapper reads each post with its location: posts in answers are read as LocatedPost.
    builder.registerTypeAdapter(PostResponse.class,
        (JsonDeserializer<PostResponse>) (json, type, context) -> context.deserialize(json, LocatedPost.class));
    // The server's missions carry their site; the mission mapper reads them as LocatedMission.
    builder.registerTypeAdapter(ChallengeData.class,
        (JsonDeserializer<ChallengeData>) (json, type, context) -> context.deserialize(json, LocatedMission.class));
  }
}
