/*
 * Describes one match as a flat holder: string ids for the match, league, season, round and both
 * teams, plus nested objects for time, teams, scores, lineups, odds and other detail. Nothing is
 * computed: each getter returns its field and each setter replaces it. Several ids have two
 * getters that differ only in capitalisation and read one field; for example, getLeagueid and
 * getLeagueId both return leagueId.
 */
package com.bradalin.airscore.Model;

public class Fixture {
    /**
     * This is the only field the one-argument constructor sets. Every other reference starts null,
     * and isstandings starts at 0.
     */
    private String matchid;
    /**
     * Ids are strings, so compare them with equals rather than ==. Ordering them as text misplaces
     * numbers: "10" sorts before "9".
     */
    private String leagueId;
    private String seasonId;
    private String roundid;
    private String localteamId;
    private String visitorteamId;
    private String date;
    /**
     * This plain string is distinct from the commentries field of type Commentry, and the two
     * accessor pairs differ by one letter.
     */
    private String commentaries;
    private String attendance;
    /**
     * A long rather than a boolean; it defaults to 0 when never set, and no range is enforced.
     */
    private long isstandings;
    private Time time;
    /**
     * Home and away sides share the LocalTeamClass type, so the same reading code works for
     * either.
     */
    private LocalTeamClass localTeam;
    private LocalTeamClass visitorTeam;
    private Scores scores;
    private GoalsClass goals;
    private League league;
    private Commentry commentries;
    private FixtureStats stats;
    private Formations formations;
    private FixtureOdds odds;
    private HighlightsModel highlights;
    private WeatherReport weatherReport;
    private Referee referee;
    private Venue venue;
    /**
     * Both coaches use the Coach type, just as lineup and bench both use Lineup.
     */
    private Coach localCoach;
    private Coach visitorCoach;
    private Events events;
    private Lineup lineup;
    private Lineup bench;
    private Substitutions substitutions;

    public Fixture() {
    }

    /**
     * After this constructor, nested objects such as time and scores are null, so callers must
     * check getTime or getScores for null before reading through them.
     */
    public Fixture(String matchid) {
        this.matchid = matchid;
    }

    public String getMatchid() {
        return matchid;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }

    /**
     * Alias of getLeagueId; both read leagueId, and only setLeagueId writes it.
     */
    public String getLeagueid() {
        return leagueId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    /**
     * Alias of getSeasonId, reading the same seasonId field.
     */
    public String getSeasonid() {
        return seasonId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getRoundid() {
        return roundid;
    }

    public void setRoundid(String roundid) {
        this.roundid = roundid;
    }

    public String getLocalteamId() {
        return localteamId;
    }

    /**
     * Alias of getLocalteamId; both return localteamId.
     */
    public String getLocalteamid() {
        return localteamId;
    }

    public void setLocalteamId(String localteamId) {
        this.localteamId = localteamId;
    }

    public String getVisitorteamId() {
        return visitorteamId;
    }

    /**
     * Alias of getVisitorteamId; both return visitorteamId.
     */
    public String getVisitorteamid() {
        return visitorteamId;
    }

    public void setVisitorteamId(String visitorteamId) {
        this.visitorteamId = visitorteamId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCommentaries() {
        return commentaries;
    }

    public void setCommentaries(String commentaries) {
        this.commentaries = commentaries;
    }

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    /**
     * Returns 0 for a Fixture whose isstandings was never set, which cannot be told apart from an
     * explicit 0.
     */
    public long getIsstandings() {
        return isstandings;
    }

    public void setIsstandings(long isstandings) {
        this.isstandings = isstandings;
    }

    public Time getTime() {
        return time;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    public LocalTeamClass getLocalTeam() {
        return localTeam;
    }

    public void setLocalTeam(LocalTeamClass localTeam) {
        this.localTeam = localTeam;
    }

    public LocalTeamClass getVisitorTeam() {
        return visitorTeam;
    }

    public void setVisitorTeam(LocalTeamClass visitorTeam) {
        this.visitorTeam = visitorTeam;
    }

    public Scores getScores() {
        return scores;
    }

    public void setScores(Scores scores) {
        this.scores = scores;
    }

    public GoalsClass getGoals() {
        return goals;
    }

    public void setGoals(GoalsClass goals) {
        this.goals = goals;
    }

    public League getLeague() {
        return league;
    }

    public void setLeague(League league) {
        this.league = league;
    }

    public Commentry getCommentries() {
        return commentries;
    }

    public void setCommentries(Commentry commentries) {
        this.commentries = commentries;
    }

    public FixtureStats getStats() {
        return stats;
    }

    public void setStats(FixtureStats stats) {
        this.stats = stats;
    }

    public Formations getFormations() {
        return formations;
    }

    public void setFormations(Formations formations) {
        this.formations = formations;
    }

    public FixtureOdds getOdds() {
        return odds;
    }

    public void setOdds(FixtureOdds odds) {
        this.odds = odds;
    }

    public HighlightsModel getHighlights() {
        return highlights;
    }

    public void setHighlights(HighlightsModel highlights) {
        this.highlights = highlights;
    }

    public WeatherReport getWeatherReport() {
        return weatherReport;
    }

    public void setWeatherReport(WeatherReport weatherReport) {
        this.weatherReport = weatherReport;
    }

    public Referee getReferee() {
        return referee;
    }

    public void setReferee(Referee referee) {
        this.referee = referee;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public Coach getLocalCoach() {
        return localCoach;
    }

    public void setLocalCoach(Coach localCoach) {
        this.localCoach = localCoach;
    }

    public Coach getVisitorCoach() {
        return visitorCoach;
    }

    public void setVisitorCoach(Coach visitorCoach) {
        this.visitorCoach = visitorCoach;
    }

    public Events getEvents() {
        return events;
    }

    public void setEvents(Events events) {
        this.events = events;
    }

    public Lineup getLineup() {
        return lineup;
    }

    public void setLineup(Lineup lineup) {
        this.lineup = lineup;
    }

    public Lineup getBench() {
        return bench;
    }

    public void setBench(Lineup bench) {
        this.bench = bench;
    }

    public Substitutions getSubstitutions() {
        return substitutions;
    }

    public void setSubstitutions(Substitutions substitutions) {
        this.substitutions = substitutions;
    }
}
