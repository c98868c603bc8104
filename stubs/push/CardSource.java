// Stand-in for the push-notification SDK (stubs/, see README): the source a CardRepository reads cards from.
package push;

public interface CardSource {
}
